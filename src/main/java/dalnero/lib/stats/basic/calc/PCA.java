/*
 * Principal component analysis. buildComponents computes the covariance matrix of X and keeps it
 * as omega. It then stores each eigenvalue with its eigenvector as a component. The getters return
 * null until buildComponents has run after setX.
 */
package dalnero.lib.stats.basic.calc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.Covariance;

import dalnero.iLib.stats.basic.calc.IPCA;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;

/**
 * PCA on the sample covariance (commons-math3 covariance and symmetric eigen decomposition).
 */
public class PCA implements IPCA {

	/**
	 * Covariance treats each column of the matrix built from X as one variable, so omega has one
	 * row and column per variable.
	 */
	protected List<List<Double>>	X;
	protected List<List<Double>>	omega;
	protected List<Double>			eigValues;
	protected List<List<Double>>	components;

	@Override
	public void setX(List<List<Double>> X) {
		this.X = X;
	}

	@Override
	public void buildComponents() {
		RealMatrix cov = new Covariance(MatrixCalculator.mat(X)).getCovarianceMatrix();
		omega = MatrixCalculator.list(cov.getData());

		// the decomposition of a symmetric matrix returns the eigenvalues in decreasing order
		EigenDecomposition eig = new EigenDecomposition(cov);
		eigValues = new ArrayList<>();
		components = new ArrayList<>();
		for (int k = 0; k < cov.getRowDimension(); k++) {
			eigValues.add(eig.getRealEigenvalue(k));
			// Component k is the eigenvector of eigValues.get(k), with one entry per variable.
			components.add(MatrixCalculator.list(eig.getEigenvector(k).toArray()));
		}
	}

	@Override
	public List<List<Double>> getOmega() {
		return omega;
	}

	@Override
	public List<Double> getEigValues() {
		return eigValues;
	}

	@Override
	public List<List<Double>> getComponents() {
		return components;
	}
}
