/*
 * Fixes sample values to Number and leaves the key type open.
 */
package dalnero.iLib.stats.basic.sample;

public interface ISampleNumeric<K> extends ISample<K, Number>{

}
