/*
 * Complex counterpart of the real eigen output: each eigenpair's real and imaginary parts are
 * joined into Cz numbers. For "values" it returns a complex vector of eigenvalues, for "vectors" a
 * complex matrix of eigenvectors, and for any other key the raw list.
 */
package dalnero.lib.jmc.objects.math.algebra.matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jkr.core.utils.converter.TableConverter;
import jkr.parser.lib.jmc.formula.objects.OutputObject;

import dalnero.iLib.math.algebra.matrix.Z.IZMatrix;
import dalnero.iLib.math.algebra.matrix.Z.IZVector;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixDecomposition;
import dalnero.iLib.math.calculus.space.complex.IC;
import dalnero.iLib.math.calculus.space.complex.ICz;
import dalnero.lib.math.algebra.matrix.Z.ZMatrix;
import dalnero.lib.math.algebra.matrix.Z.ZVector;
import dalnero.lib.math.calculus.space.complex.C;
import dalnero.lib.math.calculus.space.complex.Cz;

public class OutputEigZ extends OutputObject{

	/**
	 * One C instance is handed to every ZVector and ZMatrix built here.
	 */
	private IC<ICz> C = new C();
	
	private List<IMatrixDecomposition.IEigenVectorZ> eigZ;
	
	public OutputEigZ(List<IMatrixDecomposition.IEigenVectorZ> eigZ){
		this.eigZ = eigZ;
	}
	
	@Override
	protected Object getOutputObject(int level, String key, Object obj) {
	
		if(key.equals("values")){
			List<ICz> values = new ArrayList<>();
						
			for(IMatrixDecomposition.IEigenVectorZ ei:this.eigZ){
				Double xi = ei.getEigenValueRe();
				Double yi = ei.getEigenValueIm();
				ICz zi = new Cz(xi, yi);
				values.add(zi);
			}
			IZVector<ICz> vz = new ZVector<>(this.C);
			vz.setVectorComplex(values);
			return vz;
		}

		if(key.equals("vectors")){
			List<List<ICz>> mz = new ArrayList<>();
						
			for(IMatrixDecomposition.IEigenVectorZ ei:this.eigZ){
				Iterator<Double> ui = ei.getEigenVectorRe().iterator();
				Iterator<Double> vi = ei.getEigenVectorIm().iterator();
				List<ICz> wi = new ArrayList<>();
				// Real and imaginary parts are paired by position, and the loop stops at the
				// shorter list. Parts of lengths 3 and 2 therefore give an eigenvector of only 2
				// entries.
				while(ui.hasNext() && vi.hasNext()){
					Double xi = ui.next();
					Double yi = vi.next();
					ICz zi = new Cz(xi, yi);
					wi.add(zi);
				}
				mz.add(wi);
			}
			// Transposing makes each eigenvector a column, as in the real case.
			mz = TableConverter.transposeList(mz);
			IZMatrix<ICz> m = new ZMatrix<>(this.C);
			m.setMatrixComplex(mz);
			return m;
		}

		return eigZ;
	}

}
