/*
 * Fits yield-curve models from spreadsheet inputs and reads results back out. calcTS fits a single
 * tenor and yield series with CalculatorNelsonSiegelS, and calcTSN fits a table of series with
 * CalculatorNelsonSiegelN. Both store the calculator in objectsComplex under the caller's id
 * together with the inputs used, and return the stored one when exists matches. get maps a
 * case-insensitive key to one result of the calculator, and _get passes that result on for
 * optional transposition.
 */
package torralia.finance.lib.server.functions.FSTP.irb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import torralia.finance.FSTP.irb.calculator.index.CalculatorNelsonSiegel;
import torralia.finance.FSTP.irb.calculator.index.CalculatorNelsonSiegelN;
import torralia.finance.FSTP.irb.calculator.index.CalculatorNelsonSiegelS;
import torralia.finance.lib.server.functions.FSTP.FSTPFunctions;

import jkr.core.utils.converter.TableConverter;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;
import jkr.parser.lib.server.utils.ServerObjectConverter;

public class IRBFunctions extends FSTPFunctions {

public static String PARAM_TS_METHOD = "method";
public static String PARAM_TS_SCREEN_COUNT = "screen-count";
	
// TS keys
public static String KEY_TS_COEFFS = "TS-coeffs";
public static String KEY_TS_LSC = "level-slope-curvature";
public static String KEY_TS_TERM_STRUCT = "TS-term-structure";
public static String KEY_TS_ELIMINATION = "TS-elimination-data";
public static String KEY_TS_INDEX_MAPPING = "TS-index-mapping";
public static String KEY_TS_YIELD_FITTED = "TS-yields-fitted";
public static String KEY_TS_R2 = "TS-R2";
public static String KEY_TS_COV_H = "TS-cov (H)";

/* 
 * IRB functions
 */
@XLFunction(category = "AC.finance.irb")
public static CalculatorNelsonSiegel calcTS(String id, List<Double> tenors, List<Double> yields,
	Map<String, Object> params)
 throws ServerException {
	String method = (String) params.get(PARAM_TS_METHOD);
	// params must hold a number under "screen-count"; its int value is part of the cache
	// comparison.
	int count = ((Number)params.get(PARAM_TS_SCREEN_COUNT)).intValue();
	// When exists reports the id for these inputs, the stored object is returned instead of
	// refitting.
	boolean b = exists(id, Arrays.asList(tenors, yields, method, count));
	if (b) return (CalculatorNelsonSiegel) objectsComplex.get(id);

	CalculatorNelsonSiegel calc = new CalculatorNelsonSiegelS();
	((CalculatorNelsonSiegelS)calc).run(tenors, yields, method, count);
	// Stores the fitted calculator and the named inputs under id, so a later call with the same id
	// and inputs returns it without refitting.
	objectsComplex.put(id, calc);
	objectComplexParams.put(id, new ObjectParams(Arrays.asList("tenors", "yields", PARAM_TS_METHOD, PARAM_TS_SCREEN_COUNT), Arrays.asList(tenors, yields, method, count)));
	return calc;
}

@XLFunction(category = "AC.finance.irb")
public static CalculatorNelsonSiegel calcTSN(String id, Double[][] tenors, Double[][] yields,
	Map<String, Object> params) 
 throws ServerException {
	String method = (String) params.get(PARAM_TS_METHOD);
	// Unlike calcTS, no screen count is read or compared here.
	boolean b = exists(id, Arrays.asList(tenors, yields, method));
	if (b) return (CalculatorNelsonSiegelN) objectsComplex.get(id);

	CalculatorNelsonSiegelN calc = new CalculatorNelsonSiegelN();
	// convert tenors, yields to lists
	List<List<Double>> _tenors = ServerObjectConverter.toList(tenors, false);
	List<List<Double>> _yields = ServerObjectConverter.toList(yields, false);
	calc.runN(_tenors, _yields, method);
	objectsComplex.put(id, calc);
	objectComplexParams.put(id, new ObjectParams(Arrays.asList("tenors", "yields", PARAM_TS_METHOD), Arrays.asList(tenors, yields, method)));
	return calc;
}


@XLFunction(category = "AC.finance.irb")
public static Object _get(Object obj, String key, int isTransposed) 
 throws ServerException {
	Object out = get(obj, key);
	return ServerFunctions._get(out, isTransposed);
}

@XLFunction(category = "AC.finance.irb")
public static Object get(Object calc, String key) 
 throws ServerException {
	Object out;
	if (calc instanceof CalculatorNelsonSiegel) {
		out = null;
		CalculatorNelsonSiegel _calc = (CalculatorNelsonSiegel) calc;
		// Keys are matched ignoring case; an unknown key leaves out as null.
		if (key.equalsIgnoreCase(KEY_TS_COEFFS)) {
			out = _calc instanceof CalculatorNelsonSiegelN ?
				((CalculatorNelsonSiegelN)_calc).getCoeffsF() :
				_calc.getCoefficients();
		} else if (key.equalsIgnoreCase(KEY_TS_LSC)) {
			// For the N calculator the coefficient table is transposed and its first row dropped,
			// e.g. 3 rows of 4 coefficients become 4 rows of 3, of which the last 3 are kept; the
			// single-series case just drops the first coefficient.
			if (_calc instanceof CalculatorNelsonSiegelN) {
				List<List<Double>> coeffs = ((CalculatorNelsonSiegelN)_calc).getCoeffsF();
				coeffs = TableConverter.transposeList(coeffs);
				coeffs = coeffs.subList(1, coeffs.size());
				out = coeffs;
			} else {
				List<Double> coeffs = _calc.getCoefficients();
				coeffs = coeffs.subList(1, coeffs.size());
				out = coeffs;
			}
		} else if (key.equalsIgnoreCase(KEY_TS_TERM_STRUCT)) {
			// Rows are tenors, observed yields, fitted yields and residuals, in that order.
			List<List<Double>> ts = new ArrayList<>();
			ts.add(_calc.getTenors());
			ts.add(_calc.getYields());
			ts.add(_calc.getYieldsFitted());
			ts.add(_calc.getResiduals());
			out = ts;
		} else if (key.equalsIgnoreCase(KEY_TS_ELIMINATION)) {
			List<List<?>> elm = new ArrayList<>();
			// The elimination and index-mapping keys cast to CalculatorNelsonSiegelS, while the
			// covariance key casts to CalculatorNelsonSiegelN.
			elm.add(((CalculatorNelsonSiegelS)_calc).getResExcluded());
			elm.add(((CalculatorNelsonSiegelS)_calc).getIndexExcluded());
			elm.add(((CalculatorNelsonSiegelS)_calc).getYieldsShortTerm());
			elm.add(((CalculatorNelsonSiegelS)_calc).getYieldsLongTerm());
			out = elm;
		} else if (key.equalsIgnoreCase(KEY_TS_INDEX_MAPPING)) {
			out = ((CalculatorNelsonSiegelS)_calc).getIndexMapping();
		} else if (key.equalsIgnoreCase(KEY_TS_R2)) {
			out = _calc.getR2();
		} else if (key.equalsIgnoreCase(KEY_TS_COV_H)) {
			out = ((CalculatorNelsonSiegelN)_calc).getCovH();
		} else if (key.equalsIgnoreCase(KEY_TS_YIELD_FITTED)) {
			// Fitted yields come from getYieldsFittedN for the N calculator and from
			// getYieldsFitted otherwise.
			out = calc instanceof CalculatorNelsonSiegelN ? ((CalculatorNelsonSiegelN)_calc).getYieldsFittedN() : _calc.getYieldsFitted();
		}
		return out;
	}
	// Any object that is not a CalculatorNelsonSiegel gives null.
	return null;
}

}
