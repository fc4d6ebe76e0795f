/*
 * Lays out StateDistributions as lists of display cells: a state list and a value list, followed
 * by cdf(T) and pdf(T) lists whose cells follow the same state order. The map overload handles
 * many maturities and groups all cdf lists before all pdf lists, while the single overload gives
 * four lists for one T. The protected helpers append to a list the caller supplies.
 */
package torralia.finance.FSTP.irb.utils.converter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.irb.state.StateDistribution;
import torralia.finance.FSTP.irb.utils.SortingUtils;

import jkr.core.utils.data.FormatUtils;

public class StateDistributionConverter extends ArrayConverter {
	// constructor

	public StateDistributionConverter() {
		
	}

	/**
	 * For maturities 1 and 2 the lists come out as state, value, cdf at 1, cdf at 2, pdf at 1, pdf
	 * at 2; an empty map gives an empty list.
	 */
	public static <Y> List<List<Object>> stateDistributionToArray(
			Map<Double,StateDistribution> D) {
		List<List<Object>> out = new ArrayList<List<Object>>();
		List<List<Object>> pdf = new ArrayList<List<Object>>();
		List<List<Object>> cdf = new ArrayList<List<Object>>();
		List<List<Object>> _out = new ArrayList<List<Object>>();
	
		int i = 0;
		List<State> states = null;
		for ( Double T : D.keySet() ) {
			StateDistribution Dt = D.get(T);
			
			// states are taken from the first distribution and reused for all maturities
			if (i==0) {
				Map<State, Double> V1 = Dt.getV1();

				states = SortingUtils.sortMapStates(V1);
				
				statesToArray(out, V1, states);
			}
			
			// Clearing drops only _out's references, so rows already moved to cdf and pdf survive,
			// and get(0) and get(1) always hold this maturity's lists.
			_out.clear();
			stateDistributionToArray(_out, Dt, states, T);
			cdf.add(_out.get(0));
			pdf.add(_out.get(1));
			
			i++;
		}
		for ( List<Object> _cdf : cdf ) {
			out .add(_cdf);
		}
		for ( List<Object> _pdf : pdf ) {
			out .add(_pdf);
		}
		
		return out;
	}	
	
	public static List<List<Object>> stateDistributionToArray(
									StateDistribution D, Double T) {
		List<List<Object>> out = new ArrayList<List<Object>>();
		
		Map<State, Double> V1 = D.getV1();
		
		List<State> states = SortingUtils.sortMapStates(V1);
		
		statesToArray(out, V1, states);
		
		stateDistributionToArray(out, D, states, T);
		
		return out;
	}	

	protected static void stateDistributionToArray(
			List<List<Object>> out, 
			StateDistribution D, 
			List<State> states, double T) {
		
		List<Object> cCdf   = new ArrayList<Object>();
		List<Object> cPdf   = new ArrayList<Object>();
		
		cCdf  .add("cdf("+FormatUtils.format(T, numDigits)+")");
		cPdf  .add("pdf("+FormatUtils.format(T, numDigits)+")");
		
		Map<State,Double> cdf = D.getCdf();
		Map<State,Double> pdf = D.getPdf();

		Double Pi, pi;
		
		for ( State state : states ) {
			// A state absent from this distribution's maps yields null here, which is passed to
			// FormatUtils.format as it is.
			Pi = cdf.get(state);
			pi = pdf.get(state);
			
			cCdf  .add(FormatUtils.format(Pi, numDigits));
			cPdf  .add(FormatUtils.format(pi, numDigits));
		}
		

		out.add(cCdf);
		out.add(cPdf);
		
	}
	
	/**
	 * Cell k+1 of each list belongs to states.get(k).
	 */
	protected static void statesToArray(List<List<Object>> out, Map<State, Double> V1,
			List<State> states) {
		List<Object> cState = new ArrayList<Object>();
		List<Object> cValue = new ArrayList<Object>();
		cState.add("state");
		cValue.add("value");

		Double xi, vi;
		
		for ( State state : states ) {
			xi = state.getValue();
			vi = V1.get(state);

			cState.add(FormatUtils.format(xi, numDigits));
			cValue.add(FormatUtils.format(vi, numDigits));
		}

		out.add(cState);
		out.add(cValue);
	}	
	
}
