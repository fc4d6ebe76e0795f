/*
 * Base class for the spreadsheet math functions. It adds an array conversion that also accepts
 * this library's vector and matrix types, using their list form when the generic converter returns
 * null.
 */
package dalnero.lib.server.xlloop.functions;

import java.util.List;

import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;
import jkr.parser.lib.server.utils.ServerObjectConverter;

import dalnero.iLib.math.algebra.matrix.dbl.IMatrixDbl;
import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;

public class JMathFunctions extends ServerFunctions {

	
	protected static Object toArray(Object value) throws ServerException{

		Object array = ServerObjectConverter.toArray(value);
		
		if(array==null && (value instanceof IVectorDbl || value instanceof IMatrixDbl)){
			
			// A vector gives its list of doubles and a matrix its list of rows. Either list then
			// goes through the same converter that just returned null for the wrapper object.
			List _value = (value instanceof IVectorDbl) ? ((IVectorDbl) value).getVectorDbl() : ((IMatrixDbl) value).getMatrixDbl();					
			return ServerObjectConverter.toArray(_value);
		}
		return array;
	}
}
