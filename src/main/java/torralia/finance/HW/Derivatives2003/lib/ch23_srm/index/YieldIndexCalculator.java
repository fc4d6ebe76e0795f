/*
 * Fills gaps in a panel of yield series, given as one list of n values per time period, where any
 * value at or below zero counts as missing. setYieldActualData must be called first. It records
 * which entries are missing in each period, copies the panel into a working array and, for each
 * pair of consecutive periods, collects the changes of series observed in both. estimateYieldIndex
 * then fits one drift per step with a linear regression on those changes, including a constant,
 * and fills missing entries by walking each series forward and backward from its observed points,
 * adding or subtracting that step's drift. getYieldEstimatedData returns the filled panel.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.index;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import torralia.finance.HW.Derivatives2003.iLib.ch23.index.IYieldIndexCalculator;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;
import dalnero.iLib.stats.regression.linear.IRegressionLinear;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;
import dalnero.lib.stats.regression.linear.OLS;

public class YieldIndexCalculator implements IYieldIndexCalculator {

	//---------------------------------------------------------------------------------------------
	// fields
	
	// input fields
	private List<List<Double>> yieldActualData; 
	
	// output field
	private List<List<Double>> yieldEstimatedData;
	/**
	 * Keyed by period index; each set holds the column indices whose value was missing (<= 0) or
	 * present (> 0) in that period.
	 */
	private Map<Integer, Set<Integer>> missingYieldData;
	private Map<Integer, Set<Integer>> nonmissingYieldData;
	/**
	 * Entry t holds the changes from period t to t+1 for columns present in both, so the list has
	 * T-1 entries; the sizes list records each count.
	 */
	private List<List<Double>> driftSampleData;
	private List<Integer> driftSampleDataSize;
	
	private IRegressionLinear regressionLinear;
	private IMatrixCalculator matrixCalculator;
	private List<Double> driftMedian;
		
	// indices and sizes
	private int T;
	private int n;
	
	// others
	private double[] _driftMedian;
	/**
	 * Working copy of the panel, T rows by n columns; missing entries keep their original
	 * non-positive value until estimateMissingData overwrites them.
	 */
	private double[][] _yieldEstimatedData;
	
	//---------------------------------------------------------------------------------------------
	// constructor
			
	public YieldIndexCalculator(int n) {

		// inputs
		this.n = n;
		
		// initialize
		regressionLinear = new OLS(n);
		
		// set regression
		matrixCalculator = new MatrixCalculator();				
		// The matrix calculator must be attached to the OLS before estimateDrift calls estimate.
		regressionLinear.setMatrixCalculator(matrixCalculator);
	}

	//---------------------------------------------------------------------------------------------
	
	@Override
	public void setYieldActualData(List<List<Double>> yieldData) {
		
		// set yieldData
		yieldActualData = yieldData;
				
		// set parameters
		T = yieldActualData.size();
		
		// set missing data
		setMissingAndSampleData();
	}
	
	//---------------------------------------------------------------------------------------------
	// implementation
	
	@Override
	public void estimateYieldIndex() {
		
		// estimate drift
		driftMedian = new ArrayList<Double>();		
		// estimateDrift must fill driftMedian before estimateMissingData copies it, and both rely
		// on the tables built by setYieldActualData.
		estimateDrift(driftMedian);

		// estimate missing data and re-set them
		estimateMissingData();
	}
	
	//---------------------------------------------------------------------------------------------
	// getters
	
	@Override
	public List<List<Double>> getYieldActualData() {
		return yieldActualData;
	}

	@Override
	public List<List<Double>> getYieldEstimatedData() {
		return yieldEstimatedData;
	}

	@Override
	public Map<Integer, Set<Integer>> getMissingYieldData() {
		return missingYieldData;
	}

	@Override
	public Map<Integer, Set<Integer>> getNonmissingYieldData() {
		return nonmissingYieldData;
	}

	@Override
	public List<List<Double>> getDriftSampleData() {
		return driftSampleData;
	}

	@Override
	public List<Integer> getDriftSampleDataSize() {
		return driftSampleDataSize;
	}

	@Override
	public List<Double> getDriftMedian() {
		return driftMedian;
	}
	
	//---------------------------------------------------------------------------------------------
	// private 
	
	private void setMissingAndSampleData() {
		
		driftSampleData = new ArrayList<List<Double>>();
		driftSampleDataSize = new ArrayList<Integer>();
		missingYieldData = new LinkedHashMap<Integer, Set<Integer>>();
		nonmissingYieldData = new LinkedHashMap<Integer, Set<Integer>>();

		// Each row may hold at most n values; a longer row throws ArrayIndexOutOfBoundsException
		// when it is copied below.
		_yieldEstimatedData = new double[T][n];

		int t=0;
		for (List<Double> Xi : yieldActualData) {
			
			//missing data
			Set<Integer> mXi = new LinkedHashSet<Integer>();
			Set<Integer> _mXi = new LinkedHashSet<Integer>();
			int i=0;
			for (double Xij : Xi) {
				
				// A zero or negative yield counts as missing, but its raw value is still copied
				// into the working array.
				if (Xij <= 0)
					mXi.add(i);
				else
					_mXi.add(i);
				
				//copy
				_yieldEstimatedData[t][i] = Xij; 			
				i++;
			}
			missingYieldData.put(t, mXi);
			nonmissingYieldData.put(t, _mXi);
					
			//sample data
			if (t > 0) {
				
				// Pairs period t-1 with period t position by position and stops at the shorter
				// row. A change yi - xi is kept only where both values are present, so rows {0.02,
				// 0, 0.03} then {0.025, 0.01, 0} give [0.005].
				Iterator<Double> xiter = yieldActualData.get(t-1).iterator();
				Iterator<Double> yiter = yieldActualData.get(t).iterator();
				List<Double> dxy = new ArrayList<Double>();
				
				Set<Integer> mx = missingYieldData.get(t-1);
				Set<Integer> my = missingYieldData.get(t);
			
				double xi, yi;
				i=0;
				while (xiter.hasNext() && yiter.hasNext()) {
					xi = xiter.next();
					yi = yiter.next();
					
					if (!mx.contains(i) && !my.contains(i)) {
						dxy.add(yi - xi);
					}
					i++;
				}
				
				driftSampleData.add(dxy);
				driftSampleDataSize.add(dxy.size());
			}
		
			t++;
		}
	}

	private void estimateDrift(List<Double> drift) {
		
		// Runs one regression per step, t = 0..T-2, on the changes between periods t and t+1, so
		// drift ends with T-1 entries.
		for (int t=0; t<T-1; t++) {
			
			List<Double> dx = new ArrayList<Double>();
			for (double dxi : driftSampleData.get(t)) {
				dx.add(dxi);			
			}
			
			// The regression object is reused across steps, so clear resets it before the new
			// sample is set.
			regressionLinear.clear();
			regressionLinear.setY(dx);
			regressionLinear.setParameter("include-const", true); 
			regressionLinear.set();
			
			regressionLinear.estimate();
			List<Double> beta = regressionLinear.getSlope();
			
			// save beta
			drift.add(beta.get(0));
		}
	}

	private void estimateMissingData() {
				
		// initialize
		yieldEstimatedData = new ArrayList<List<Double>>();
		// The array has length T-1, so driftMedian must hold exactly one value per step, which
		// estimateDrift ensures.
		_driftMedian = new double[T-1];

		// copy
		int t=0;
		for (double at : driftMedian) {
						
			_driftMedian[t] = at;
			t++;
		}	
		
		// estimate missing
		for (int i=0; i<n; i++) {
			
			// tLeft is the first period in which column i is present, or -1 if there is none.
			int tLeft = getNextNonMissingIndex(i, 0);
			
			//before tLeft
			if (tLeft > 0) {
				// Back-fills before the first observation, each earlier value being the next one
				// minus that step's drift. A value of 0.05 at t = 2 with drifts 0.001 at steps 0
				// and 1 gives 0.049 at t = 1 and 0.048 at t = 0.
				for (int _t=tLeft-1; _t>=0; _t--) {
					
					_yieldEstimatedData[_t][i] =
						_yieldEstimatedData[_t+1][i] - _driftMedian[_t];
				}
			}
			
			//after tLeft (a column with no observation, tLeft -1, is left missing)
			if (tLeft >= 0 && tLeft < T-1) {
				
				int tRight = getNextNonMissingIndex(i, tLeft+1);
				int tMed;
				
				while (tRight >= 0) {
	
					// Splits the gap between two observed points at its midpoint: periods up to
					// tMed are filled forward from tLeft and those after tMed backward from
					// tRight. tLeft = 2 and tRight = 6 give tMed = 4, so 3 and 4 are filled
					// forward and 5 backward; adjacent observations fill nothing.
					tMed = (tLeft + tRight) / 2;
					for (int _t=tLeft; _t<tMed; _t++) {
						
						_yieldEstimatedData[_t+1][i] =
							_yieldEstimatedData[_t][i] + _driftMedian[_t];
					}
					
					for (int _t=tRight-1; _t>tMed; _t--) {
						
						_yieldEstimatedData[_t][i] =
							_yieldEstimatedData[_t+1][i] - _driftMedian[_t];
					}
					
					// Moves to the next observed point; at the last period no search is made and
					// -1 ends the loop.
					tLeft = tRight;
					tRight = tLeft < T-1 ?
						getNextNonMissingIndex(i, tLeft+1) : -1;
				}
				
				// After the last observation, the series is carried forward to the final period by
				// adding each step's drift.
				if (tLeft < T-1) {
					
					for (int _t=tLeft; _t<T-1; _t++) {
						
						_yieldEstimatedData[_t+1][i] =
							_yieldEstimatedData[_t][i] + _driftMedian[_t];						
					}
				}
			}
		}
		
		// re-set missing data
		for (int _t=0; _t<T; _t++) {
			
			// Each rebuilt row has exactly n entries taken from the working array, filled values
			// included.
			List<Double> Xt = new ArrayList<Double>();
			for (int i=0; i<n; i++) {
				Xt.add(_yieldEstimatedData[_t][i]);
			}
			
			yieldEstimatedData.add(Xt);
		}
	}

	/**
	 * Searches column i from period t onward in the working array, where only values above zero
	 * count as observed, and returns -1 when none remain.
	 */
	private int getNextNonMissingIndex(int i, int t) {
		
		for (int _t=t; _t<T; _t++) {
			
			if (_yieldEstimatedData[_t][i] > 0)
				return _t;	
		}
		
		return -1;
	}

}
