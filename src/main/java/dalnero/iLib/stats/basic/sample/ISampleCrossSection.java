/*
 * Narrows the numeric sample to Integer keys and adds no methods.
 */
package dalnero.iLib.stats.basic.sample;

public interface ISampleCrossSection extends ISampleNumeric<Integer>{

}
