package dalnero.lib.stats.basic.calc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.Covariance;

import dalnero.iLib.stats.basic.calc.IPCA;

/**
 * PCA on the sample covariance (commons-math3 covariance and symmetric eigen decomposition).
 */
public class PCA implements IPCA {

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
		double[][] data = new double[X.size()][];
		for (int i = 0; i < data.length; i++) {
			List<Double> row = X.get(i);
			data[i] = new double[row.size()];
			for (int j = 0; j < row.size(); j++)
				data[i][j] = row.get(j);
		}
		RealMatrix cov = new Covariance(data).getCovarianceMatrix();
		omega = toList(cov.getData());

		// the decomposition of a symmetric matrix returns the eigenvalues in decreasing order
		EigenDecomposition eig = new EigenDecomposition(MatrixUtils.createRealMatrix(cov.getData()));
		eigValues = new ArrayList<>();
		components = new ArrayList<>();
		for (int k = 0; k < cov.getRowDimension(); k++) {
			eigValues.add(eig.getRealEigenvalue(k));
			components.add(toList(new double[][] { eig.getEigenvector(k).toArray() }).get(0));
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

	private static List<List<Double>> toList(double[][] a) {
		List<List<Double>> out = new ArrayList<>();
		for (double[] row : a) {
			List<Double> r = new ArrayList<>();
			for (double v : row)
				r.add(v);
			out.add(r);
		}
		return out;
	}
}
