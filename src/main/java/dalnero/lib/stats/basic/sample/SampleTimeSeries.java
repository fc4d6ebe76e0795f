/*
 * Numeric sample keyed by Date, adding nothing beyond SampleNumeric.
 */
package dalnero.lib.stats.basic.sample;

import java.util.Date;

import dalnero.iLib.stats.basic.sample.ISampleTimeSeries;

public class SampleTimeSeries extends SampleNumeric<Date> implements ISampleTimeSeries {

}
