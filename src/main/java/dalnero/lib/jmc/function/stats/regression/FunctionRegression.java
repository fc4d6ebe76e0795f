/*
 * Base for regression formula functions: it reads the response series from the first argument and
 * the regressor table from the second. Each may arrive as a vector or matrix, as a sample, or as a
 * plain list. It also keeps a digit-count setting taken from a parameter map.
 */
package dalnero.lib.jmc.function.stats.regression;

import java.util.List;
import java.util.Map;

import jkr.core.utils.converter.TableConverter;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.iLib.math.algebra.matrix.dbl.IMatrixDbl;
import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;
import dalnero.iLib.stats.basic.sample.ISampleMultiVar;
import dalnero.iLib.stats.basic.sample.ISampleNumeric;

public abstract class FunctionRegression extends Function{

	public static final String KEY_NDIGITS = "ndigits";
	
	protected int ndigits = 3;
	
	protected void setParameters(Map<String, Object> params){

		for(String key : params.keySet()){
			Object value = params.get(key);
			// Keys other than "ndigits" are ignored, and a value that is not a Number throws
			// ClassCastException. A fractional value such as 2.7 is cut to 2 by intValue.
			if(key.equals(KEY_NDIGITS)) this.ndigits = ((Number)value).intValue();
		}
	}
	
	protected List<Double> setY(){
		
		Object y = args.get(0);
		
		if(y instanceof IVectorDbl) return ((IVectorDbl)y).getVectorDbl();
		
		if(y instanceof ISampleNumeric) return ((ISampleNumeric)y).getValueList();
		
		return (List<Double>)y;
	}
	
	protected List<List<Double>> setX(){
		Object X = args.get(1);
		if(X instanceof IMatrixDbl) return ((IMatrixDbl)X).getMatrixDbl();
		if(X instanceof ISampleMultiVar) {
			// Sample values are transposed before return, while matrix and plain-list inputs pass
			// through unchanged.
			List<List<Double>> _X = ((ISampleMultiVar)X).getValueList();
			return TableConverter.transposeList(_X);
		}
		return (List<List<Double>>)X;
	}
	
	
}
