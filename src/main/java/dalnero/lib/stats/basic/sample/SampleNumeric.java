/*
 * Sample whose values are Numbers, with keys of any type.
 */
package dalnero.lib.stats.basic.sample;

import dalnero.iLib.stats.basic.sample.ISampleNumeric;

public class SampleNumeric<K> extends Sample<K, Number> implements ISampleNumeric<K> {

}
