package dalnero.lib.math.calculator.algebra.matrix.dbl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularValueDecomposition;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixDecomposition;

/**
 * Default matrix decompositions, computed with commons-math3.
 */
public class MatrixDecomposition implements IMatrixDecomposition {

	/**
	 * Computed as A*pinv(A), so a rank-deficient A is accepted.
	 */
	@Override
	public List<List<Double>> projection(List<List<Double>> A) {
		RealMatrix a = MatrixCalculator.real(A);
		return MatrixCalculator.list(a.multiply(new SingularValueDecomposition(a).getSolver().getInverse()).getData());
	}

	@Override
	public List<List<Double>> projection(List<List<Double>> A, List<List<Double>> B) {
		return MatrixCalculator.list(MatrixCalculator.real(projection(A)).multiply(MatrixCalculator.real(B)).getData());
	}

	/**
	 * A complex pair takes its eigenvectors from the two real block columns (u, v) of the
	 * decomposition, where A*V = V*D: u+isv for re(k)+i*im(k), with s = im(k)/D(p,p+1) = +-1 and p
	 * the first index of the pair.
	 */
	@Override
	public List<IEigenVectorZ> eigZ_A(List<List<Double>> M) {
		EigenDecomposition eig = new EigenDecomposition(MatrixCalculator.real(M));
		double[] re = eig.getRealEigenvalues(), im = eig.getImagEigenvalues();
		RealMatrix V = eig.getV(), D = eig.getD();
		List<IEigenVectorZ> eigs = new ArrayList<IEigenVectorZ>();
		for(int k = 0, p = -2; k < re.length; k++) {
			RealVector u = V.getColumnVector(k), v = u.mapMultiply(0);
			if(im[k] != 0) {
				p = (p == k-1) ? p : k;
				u = V.getColumnVector(p);
				v = V.getColumnVector(p+1).mapMultiply(im[k]/D.getEntry(p, p+1));
			}
			eigs.add(new EigenVectorZ(re[k], im[k], MatrixCalculator.list(u.toArray()), MatrixCalculator.list(v.toArray())));
		}
		return eigs;
	}

	private static class EigenVectorZ implements IEigenVectorZ {

		private Double re, im;
		
		private List<Double> u, v;
		
		private EigenVectorZ(Double re, Double im, List<Double> u, List<Double> v) {
			this.re = re;
			this.im = im;
			this.u = u;
			this.v = v;
		}
		
		@Override
		public Double getEigenValueRe() {
			return re;
		}

		@Override
		public Double getEigenValueIm() {
			return im;
		}

		@Override
		public List<Double> getEigenVectorRe() {
			return u;
		}

		@Override
		public List<Double> getEigenVectorIm() {
			return v;
		}
	}
}
