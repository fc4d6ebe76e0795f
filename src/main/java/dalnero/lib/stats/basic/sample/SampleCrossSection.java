/*
 * Numeric sample with Integer keys and Number values, adding no members.
 */
package dalnero.lib.stats.basic.sample;

import dalnero.iLib.stats.basic.sample.ISampleCrossSection;

public class SampleCrossSection extends SampleNumeric<Integer> implements ISampleCrossSection {

}
