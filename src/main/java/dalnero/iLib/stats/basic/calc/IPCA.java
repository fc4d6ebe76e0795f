package dalnero.iLib.stats.basic.calc;

import java.util.List;

/**
 * Principal component analysis of a data set whose rows are observations and whose columns are
 * variables.
 */
public interface IPCA {

	public void setX(List<List<Double>> X);

	/**
	 * Computes the covariance matrix and its eigen decomposition; call after setX.
	 */
	public void buildComponents();

	/**
	 * @return the sample covariance matrix of the columns.
	 */
	public List<List<Double>> getOmega();

	/**
	 * @return the eigenvalues in decreasing order.
	 */
	public List<Double> getEigValues();

	/**
	 * @return the unit eigenvectors, one list per component, in the order of getEigValues.
	 */
	public List<List<Double>> getComponents();
}
