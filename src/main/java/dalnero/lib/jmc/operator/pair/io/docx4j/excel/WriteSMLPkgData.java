/*
 * Adapts parameters before the parent docx4j spreadsheet writer runs: vector values become plain
 * lists, matrix values become transposed nested lists, and everything else is left as passed.
 */
package dalnero.lib.jmc.operator.pair.io.docx4j.excel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.core.utils.converter.TableConverter;

import dalnero.iLib.math.algebra.matrix.dbl.IMatrixDbl;
import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;

import org.docx4j.openpackaging.packages.SpreadsheetMLPackage;

public class WriteSMLPkgData extends jedt.jmc.operator.pair.io.docx4j.excel.WriteSMLPkgData{

	@Override
	public SpreadsheetMLPackage transform(SpreadsheetMLPackage pkg, Map<String, Object> params) {
		Map<String, Object> _params = new LinkedHashMap<>();
		for(String key: params.keySet()){
			Object value = params.get(key);
			if(value instanceof IVectorDbl) _params.put(key, ((IVectorDbl)value).getVectorDbl());
			else if(value instanceof IMatrixDbl){
				List<List<Double>> X = ((IMatrixDbl)value).getMatrixDbl();
				List<List<Double>> XT = TableConverter.transposeList(X);
				_params.put(key, XT);
			}
		}
		
		// The converted entries are written back into the caller's map, replacing the originals
		// there, after the scan over it has finished.
		for(String _key:_params.keySet()){
			Object _value = _params.get(_key);
			params.put(_key, _value);
		}
		
		return super.transform(pkg, params);
	}

}
