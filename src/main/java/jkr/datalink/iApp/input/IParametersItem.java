package jkr.datalink.iApp.input;

import jkr.core.iApp.IAbstractApplicationItem;

/**
 * Application item whose components hold run parameters, read through getAttribute.
 */
public interface IParametersItem extends IAbstractApplicationItem {

}
