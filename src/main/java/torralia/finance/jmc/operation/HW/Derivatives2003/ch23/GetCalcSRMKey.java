/*
 * Resolves a named field of a short-rate calculator for the formula get operator. transform points
 * the output helper at the calculator's Markov tree and copies the parameter map into instance
 * fields. Bond price and yield fields come back as per-node tables and the summary field as an
 * array. Every other field goes, with the same map, to the diffusion key operator.
 */
package torralia.finance.jmc.operation.HW.Derivatives2003.ch23;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calculator.ICalculatorSRM;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calculator.output.IOutputSRM;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calculator.output.OutputSRM;

import jkr.core.utils.converter.TableConverter;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovCtrlR1;
import dalnero.lib.jmc.operator.pair.stats.process.markov.GetCalcDiffusionCtrlR1Key;

public class GetCalcSRMKey<N extends IStateShortRate>
				extends OperatorPair<
				ICalculatorSRM<N>,
				Map<String, Object>,
				Object
				> {
	
	// fields
	public static final String KEY_FIELD = "field";
	public static final String KEY_ADD_HEADERS = "add-headers";
	
	/**
	 * Created once in the constructor and reused, so each transform must rebind it to the current
	 * calculator's process before querying it.
	 */
	private IOutputSRM<N> outputSRM;
	private GetCalcDiffusionCtrlR1Key<N> getCalcDiffusionCtrlR1Key;
	
	/**
	 * Kept between calls: a map without the field key reuses the previous value, and a field that
	 * was never set makes the first equals call throw NullPointerException.
	 */
	protected String field;
	protected boolean addHeaders = true;

	
	// constructor
	public GetCalcSRMKey() {
		outputSRM = new OutputSRM<N>(null);
		this.getCalcDiffusionCtrlR1Key = new GetCalcDiffusionCtrlR1Key<N>();
	}
	
	// methods
	@Override
	public Object transform(ICalculatorSRM<N> calc,
					Map<String, Object> params) {
		ITreeMarkovCtrlR1<Double,N> process = calc.getMarkovProcess();
		
		this.outputSRM.setMarkovProcess(process);
		
		// Runs after the process is bound and before the field tests, because it both reads the
		// field and forwards the map to the fallback operator.
		this.setParameters(params);
		
		if (field.equals("bond-price") ||
				field.equals("bond-price-bullet") ||
				field.equals("bond-ytm") ||
				field.equals("bond-ytm-bullet") 
				){
			Map<Integer,Boolean> isAbsorbingMode = process.isAbsorbingMode();
			
			List<List<N>> nodes = null;
			nodes = outputSRM.getTreeAsArray(isAbsorbingMode);

			List<List<Number>> X = outputSRM.getNodeNumericField(nodes, field);
			
			// filter the yield data
			if (field.equals("bond-ytm") ||
					field.equals("bond-ytm-bullet")) {
				// Transposing makes each inner list one column of X, so the filter below judges
				// whole columns.
				List<List<Number>> XT = TableConverter.transposeList(X);
				// remove the arrays that hold only zero or null values
				List<List<Number>> _XT = getNonEmptyArray(XT);
				// out
				if (_XT.size() == 1) {
					// Only a single surviving column is returned as a flat list; with zero or
					// several survivors the untransposed table X is returned instead.
					return _XT.get(0);
				}
			}
			
			// out
			return X;
		} else if (field.equals("summary-table")){
			Map<String,Double> tbl = this.outputSRM.getSummaryTable();
			
			return this.outputSRM.getMapAsArray(tbl);
		}
		
		// out
		return getCalcDiffusionCtrlR1Key.transform(calc, params);
	}

	@Override
	public String getDescription() {
		return "Get a field of the calculator.";
	}
	
	// get operator keys
	private void setParameters(
					Map<String, Object> map){
		for (String pkey : map.keySet()) {
			Object pvalue = map.get(pkey);
			
			if (pkey.equals(KEY_FIELD)) {
				this.field = pvalue.toString();
			} else if (pkey.equals(KEY_ADD_HEADERS)) {
				if (pvalue instanceof Boolean) {
					this.addHeaders = (Boolean)pvalue;
				} else {
					// Any non-Boolean value is cast to Number, so 2 gives true while 0 or -1 give
					// false; a value of another type throws ClassCastException.
					this.addHeaders = (((Number)pvalue).intValue() > 0);
				}
			}
		}
		
		// The whole map is forwarded, not just the keys read here, so the fallback operator sees
		// the same field.
		getCalcDiffusionCtrlR1Key.setParameters(map);
	}
	
	// transform X
	// remove empty array
	private List<List<Number>> getNonEmptyArray(List<List<Number>> X) {
		// Keeps a list only when at least one entry is non-null and non-zero; for example [[0,
		// null], [0, 0.05]] yields [[0, 0.05]], and a list with no entries is dropped.
		List<List<Number>> _X = new ArrayList<List<Number>>();
		
		for (List<Number> Xi : X) {
			boolean isEmpty = true;
			for (Number Xij : Xi) {
				if (Xij != null) {
					if (Xij.doubleValue() != 0d) {
						isEmpty = false;
						break;
					}
				}
			}
			// out
			if (!isEmpty) {
				_X.add(Xi);
			}
		}
		
		// out
		return _X;
	}
}
