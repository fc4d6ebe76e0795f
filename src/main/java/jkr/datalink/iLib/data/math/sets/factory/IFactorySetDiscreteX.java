package jkr.datalink.iLib.data.math.sets.factory;

import jkr.datalink.iLib.data.math.sets.node.ISetNode;

/**
 * X에 대한 이산화된 집합을 생성하기 위한 계약이다.
 * */
public interface IFactorySetDiscreteX<X, N extends ISetNode<X>> {

}
