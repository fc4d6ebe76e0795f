/*
 * Presents a list of real eigenpairs to formulas by key: "values" gives the eigenvalues as a
 * vector, "vectors" gives a matrix of the eigenvectors, and any other key gives the list itself.
 */
package dalnero.lib.jmc.objects.math.algebra.matrix;

import java.util.ArrayList;
import java.util.List;

import jkr.core.utils.converter.TableConverter;
import jkr.parser.lib.jmc.formula.objects.OutputObject;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixDecomposition;
import dalnero.lib.math.algebra.matrix.dbl.MatrixDbl;
import dalnero.lib.math.algebra.matrix.dbl.VectorDbl;

public class OutputEigR extends OutputObject{

	private List<IMatrixDecomposition.IEigenVectorR> eigR;
	
	public OutputEigR(List<IMatrixDecomposition.IEigenVectorR> eig){
		this.eigR = eig;
	}
	
	@Override
	protected Object getOutputObject(int level, String key, Object obj) {
	
		if(key.equals("values")){
			List<Double> values = new ArrayList<>();
						
			for(IMatrixDecomposition.IEigenVectorR ei:this.eigR){
				Double vi = ei.getEigenValue();
				values.add(vi);
			}
			return new VectorDbl(values);
		}

		if(key.equals("vectors")){
			List<List<Double>> vectors = new ArrayList<>();
						
			for(IMatrixDecomposition.IEigenVectorR ei:this.eigR){
				List<Double> vi = ei.getEigenVector();
				vectors.add(vi);
			}
			// The collected list holds one inner list per eigenvector. Transposing puts
			// eigenvector k in column k, so two eigenvectors of length 3 become a 3×2 matrix.
			vectors = TableConverter.transposeList(vectors);
			return new MatrixDbl(vectors);
		}

		return eigR;
	}

}
