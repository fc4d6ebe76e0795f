/*
 * Narrows the numeric sample to Date keys and adds no methods.
 */
package dalnero.iLib.stats.basic.sample;

import java.util.Date;

public interface ISampleTimeSeries extends ISampleNumeric<Date>{

}
