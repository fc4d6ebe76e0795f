package dalnero.iLib.stats.regression.linear;

import java.util.List;

public interface IOLSConstrained extends IOLS{

	/**
	 * When freq != null, var != null, coefs != null
	 * and when freq == null, coefs == null.
	 * There is only 1 set of coeficients per variable (and not per time period).
	 * 
	 * @return A list representing the values of the regression coefficients.
	 */
	public List<Double> getAlpha();

	/**
	 * Linear constraints as matrix fxs and vector fys; the two getters below return them.
	 */
	public void setConstraint(List<List<Double>> fxs, List<Double> fys);


	public List<List<Double>> getConstraintMatrix();


	public List<Double> getConstraintVector();

}
