/*
 * Extends the parser's transpose function to handle matrix objects. Any non-null result of the
 * inherited evaluation is returned unchanged. Only when that result is null and the first argument
 * is an IMatrixDbl are the matrix rows transposed into a new MatrixDbl, whose symbol gets a ^T
 * suffix.
 */
package dalnero.lib.jmc.function.data;

import java.util.List;

import jkr.core.utils.converter.TableConverter;
import jkr.parser.iLib.math.formula.exception.EvalException;

import dalnero.iLib.math.algebra.matrix.dbl.IMatrixDbl;
import dalnero.lib.math.algebra.matrix.dbl.MatrixDbl;

public class FunctionTranspose 
extends jkr.parser.lib.jmc.formula.function.data.FunctionTranspose{
	

	@Override
	public Object evaluate() throws EvalException{
		
		Object _M = super.evaluate();
		
		if(_M==null){
		
		
			Object M = args.get(0);

			if(M instanceof IMatrixDbl){
				
				List<List<Double>> X = ((IMatrixDbl) M).getMatrixDbl();
				
				// For example, a 2x3 matrix with symbol A comes back as a 3x2 matrix with symbol
				// A^T.
				List<List<Double>> _X = TableConverter.transposeList(X);
				
				IMatrixDbl MT = new MatrixDbl(_X);
				MT.setSymbol(((IMatrixDbl) M).getSymbol()+"^T");
				
				return MT;
			}
			else
				return null;
		}
		
		// no need to throw message. just do nothing
		else{
			return _M;
		}
	}
	
	@Override
	public String getUsage() {
		return "TR(List<List> / ITableElement / IMatrixDbl X);";
	}

}
