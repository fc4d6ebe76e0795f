package dalnero.iLib.stats.regression.linear;

/**
 * Ordinary least squares.
 */
public interface IOLS extends IRegressionLinear {

}
