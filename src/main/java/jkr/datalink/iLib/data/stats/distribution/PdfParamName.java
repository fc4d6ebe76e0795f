package jkr.datalink.iLib.data.stats.distribution;

/**
 * Names of distribution parameters
 */
public enum PdfParamName {
	MEAN,
	STDEV;
}
