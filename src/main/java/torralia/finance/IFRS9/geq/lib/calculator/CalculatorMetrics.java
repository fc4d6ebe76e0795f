/*
 * Builds named balance-sheet, income and period-change metrics from the standard accounts of a
 * list of financial statements. Each metric is a per-period series formed as a weighted sum of
 * account series and of metrics computed earlier in the same run. It is stored in an
 * insertion-ordered map by id, and later steps read earlier metrics back from that map, so the
 * call sequence in calculate(List) is a dependency order. A missing account turns a whole metric
 * into NaN, and change metrics difference each input series before summing.
 */
package torralia.finance.IFRS9.geq.lib.calculator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.metrics.IMetric;
import torralia.finance.IFRS9.geq.iLib.account.metrics.MetricName;
import torralia.finance.IFRS9.geq.iLib.account.ratio.IRatio;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.calculator.ICalculatorMetrics;
import torralia.finance.IFRS9.geq.lib.account.metrics.Metric;

public class CalculatorMetrics implements ICalculatorMetrics {

	/**
	 * Refilled on each calculate call; LinkedHashMap keeps the order the metrics were computed in.
	 */
	private  Map<String, IMetric>  metrics;
	private  Map<String, IRatio> ratios;
	
	public CalculatorMetrics() {
		this.metrics = new LinkedHashMap<>();
		this.ratios = new LinkedHashMap<>();
	}
	
	@Override
	public void calculate(List<IFinancialStatement> fss) {
		
		// Clearing first means a run never reads a metric left from an earlier call; a metric name
		// referenced before this run computes it yields null from the map and a
		// NullPointerException.
		metrics.clear();
		ratios.clear();

		// current & long-term assets
		calculate(fss, false, MetricName.TOTAL_CURRENT_ASSETS, 
				new Double[] {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0}, 
				new AccountName[] {
						AccountName.CASH, 
						AccountName.RECEIVABLES, 
						AccountName.RECEIVABLES_IC, 
						AccountName.INVENTORY, 
						AccountName.DEBT_RECEIV_IC_ST,
						AccountName.TAX_RECEIV_ST, 
						AccountName.ASSETS_OTHER_ST
				});
		
		calculate(fss, false, MetricName.TOTAL_AR, 
				new Double[] {1.0, 1.0}, 
				new AccountName[] {
						AccountName.RECEIVABLES, 
						AccountName.RECEIVABLES_IC
				});
		
		calculate(fss, false, MetricName.TOTAL_LT_ASSETS, 
				new Double[] {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0}, 
				new AccountName[] {
						AccountName.ASSETS_FIXED, 
						AccountName.GOODWILL, 
						AccountName.INTANGIBLES, 
						AccountName.INVESTMENTS, 
						AccountName.INVESTMENTS_IC,
						AccountName.DEBT_RECEIV_IC_LT, 
						AccountName.TAX_RECEIV_LT,
						AccountName.ASSETS_OTHER_LT
				});
		
		// Composite totals look up metrics by name, so they must come after the calls that produce
		// those metrics.
		calculate(fss, false, MetricName.TOTAL_ASSETS, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.TOTAL_CURRENT_ASSETS, 
						MetricName.TOTAL_LT_ASSETS
				});

		// current & long-term liabilities
		calculate(fss, false, MetricName.TOTAL_CURRENT_LIAB, 
				new Double[] {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0}, 
				new AccountName[] {
						AccountName.PAYABLES, 
						AccountName.PAYABLES_IC, 
						AccountName.DEBT_ST, 
						AccountName.DEBT_LT_CURRENT, 
						AccountName.DEBT_IC_ST, 
						AccountName.TAX_PAYABLE_ST,
						AccountName.LIAB_OTHER_ST
				});
		
		calculate(fss, false, MetricName.TOTAL_AP, 
				new Double[] {1.0, 1.0}, 
				new AccountName[] {
						AccountName.PAYABLES, 
						AccountName.PAYABLES_IC
				});
		
		calculate(fss, false, MetricName.TOTAL_LT_LIAB, 
				new Double[] {1.0, 1.0, 1.0, 1.0, 1.0}, 
				new AccountName[] {
						AccountName.DEBT_LT, 
						AccountName.DEBT_IC_LT, 
						AccountName.LEASES_CAPITAL, 
						AccountName.TAX_PAYABLE_LT,
						AccountName.LIAB_OTHER_LT
				});
		
		calculate(fss, false, MetricName.TOTAL_LIAB, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.TOTAL_CURRENT_LIAB, 
						MetricName.TOTAL_LT_LIAB
				});

		// equity
		calculate(fss, false, MetricName.TOTAL_EQTY, 
				new Double[] {1.0, 1.0, 1.0}, 
				new AccountName[] {
						AccountName.RETAINED_EARNINGS, 
						AccountName.EQTY_CONTRIB, 
						AccountName.MINORITY_INTEREST
				});
		
		// Mixes both kinds of input, the two totals plus the OCI account; if no statement has OCI,
		// the whole result is NaN.
		calculate(fss, false, MetricName.TOTAL_LIAB_EQTY, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.TOTAL_LIAB, 
						MetricName.TOTAL_EQTY
				}, 
				new Double[] {1.0}, 
				new AccountName[] {
						AccountName.OCI
				});

		// debt & capital
		calculate(fss, false, MetricName.TOTAL_ST_DEBT, 
				new Double[] {1.0, 1.0, 1.0}, 
				new AccountName[] {
						AccountName.DEBT_ST, 
						AccountName.DEBT_LT_CURRENT, 
						AccountName.DEBT_IC_ST
				});
		
		calculate(fss, false, MetricName.TOTAL_LT_DEBT, 
				new Double[] {1.0, 1.0}, 
				new AccountName[] {
						AccountName.DEBT_LT, 
						AccountName.DEBT_IC_LT
				});
		
		calculate(fss, false, MetricName.TOTAL_DEBT, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.TOTAL_ST_DEBT, 
						MetricName.TOTAL_LT_DEBT
				});
		
		calculate(fss, false, MetricName.TOTAL_BOOK_CAPITAL, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.TOTAL_DEBT, 
						MetricName.TOTAL_EQTY
				});
		
		// The -1 coefficient subtracts cash: total debt [100, 120] and cash [30, 50] give [70,
		// 70].
		calculate(fss, false, MetricName.NET_DEBT, 
				new Double[] {1.0}, 
				new MetricName[] {
						MetricName.TOTAL_DEBT
				}, 
				new Double[] {-1.0}, 
				new AccountName[] {
						AccountName.CASH
				});
		
		// P&L
		calculate(fss, false, MetricName.TOTAL_REV, 
				new Double[] {1.0, 1.0, 1.0}, 
				new AccountName[] { 
						AccountName.REVENUES, 
						AccountName.REVENUES_IC, 
						AccountName.DISCOUNTS
				});
		
		calculate(fss, false, MetricName.TOTAL_COGS, 
				new Double[] {1.0, 1.0}, 
				new AccountName[] { 
						AccountName.COGS, 
						AccountName.COGS_IC,
				});
		
		// Both coefficients are +1, so the result is the plain sum of the two totals as their
		// values are stored.
		calculate(fss, false, MetricName.GM, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] { 
						MetricName.TOTAL_REV, 
						MetricName.TOTAL_COGS
				});
		
		calculate(fss, false, MetricName.OPEX, 
				new Double[] {1.0, 1.0, 1.0, 1.0, 1.0}, 
				new AccountName[] { 
						AccountName.SGA, 
						AccountName.INT_INC, 
						AccountName.LEASES_OPER,
						AccountName.EXPENSE_OTHER, 
						AccountName.INCOME_OTHER
				});
		
		calculate(fss, false, MetricName.TOTAL_INT, 
				new Double[] {1.0, 1.0}, 
				new AccountName[] {
						AccountName.INT_EXP, 
						AccountName.INT_EXP_IC
				});
		
		calculate(fss, false, MetricName.AMORT_DEPR, 
				new Double[] {1.0, 1.0, 1.0}, 
				new AccountName[] {
						AccountName.AMORTIZATION, 
						AccountName.DEPRECIATION
				});
		
		calculate(fss, false, MetricName.INC_TAX, 
				new Double[] {1.0, 1.0, 1.0}, 
				new AccountName[] {
						AccountName.TAX_INCOME_CURRENT, 
						AccountName.TAX_INCOME_FUTURE
				});

		// GM and OPEX must already be stored; EBIT, EBT, EBITA and NI then chain on from this
		// result in turn.
		calculate(fss, false, MetricName.EBITDA, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.GM, 
						MetricName.OPEX
				});
		
		calculate(fss, false, MetricName.EBIT, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.EBITDA, 
						MetricName.AMORT_DEPR
				});
		
		calculate(fss, false, MetricName.EBT, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.EBIT, 
						MetricName.TOTAL_INT
				});
		
		calculate(fss, false, MetricName.EBITA, 
				new Double[] {1.0}, 
				new MetricName[] {
						MetricName.EBITDA
				}, 
				new Double[] {1.0}, 
				new AccountName[] {
						AccountName.DEPRECIATION
				});
		
		calculate(fss, false, MetricName.NI, 
				new Double[] {1.0, 1.0}, 
				new MetricName[] {
						MetricName.EBT, 
						MetricName.INC_TAX
				}, 
				new Double[] {1.0}, 
				new AccountName[] {
						AccountName.NON_OPEX
				});

		// changes between consecutive periods
		calculate(fss, true, MetricName.D_AR, 
				new Double[] { 1.0 }, 
				new MetricName[] {
						MetricName.TOTAL_AR
				});
		
		// With dValues true each input is differenced period to period before weighting, so the
		// first period of every change metric is NaN.
		calculate(fss, true, MetricName.D_INV, 
				new Double[] { 1.0 }, 
				new AccountName[] {
						AccountName.INVENTORY
				});
		
		calculate(fss, true, MetricName.D_OTHER_ASSETS_ST, 
				new Double[] { 1.0 }, 
				new AccountName[] {
						AccountName.ASSETS_OTHER_ST
				});
		
		calculate(fss, true, MetricName.D_OTHER_ASSETS_LT, 
				new Double[] { 1.0 }, 
				new AccountName[] {
						AccountName.ASSETS_OTHER_LT
				});
		
		calculate(fss, true, MetricName.D_AP, 
				new Double[] { 1.0 }, 
				new MetricName[] {
						MetricName.TOTAL_AP
				});
		
		calculate(fss, true, MetricName.D_OTHER_LIAB_ST, 
				new Double[] { 1.0 }, 
				new AccountName[] {
						AccountName.LIAB_OTHER_ST
				});
		
		calculate(fss, true, MetricName.D_OTHER_LIAB_LT, 
				new Double[] { 1.0 }, 
				new AccountName[] {
						AccountName.LIAB_OTHER_LT
				});
		
		calculate(fss, true, MetricName.D_INVEST, 
				new Double[] { 1.0 }, 
				new AccountName[] {
						AccountName.INVESTMENTS
				});

		calculate(fss, true, MetricName.D_INVEST_IC, 
				new Double[] { 1.0 }, 
				new AccountName[] {
						AccountName.INVESTMENTS_IC
				});

		// Its inputs are already changes, so dValues is false and they are not differenced again;
		// the result is the long-term other-asset change minus the long-term other-liability
		// change.
		calculate(fss, false, MetricName.D_OCI, 
				new Double[] { 1.0, -1.0 }, 
				new MetricName[] {
						MetricName.D_OTHER_ASSETS_LT,
						MetricName.D_OTHER_LIAB_LT
				});

		calculate(fss, true, MetricName.D_DEBT_ST, 
				new Double[] { 1.0 }, 
				new MetricName[] {
						MetricName.TOTAL_ST_DEBT
				});

		calculate(fss, true, MetricName.D_DEBT_LT, 
				new Double[] { 1.0 }, 
				new MetricName[] {
						MetricName.TOTAL_LT_DEBT
				});
		
		calculate(fss, true, MetricName.D_RE, 
				new Double[] { 1.0 }, 
				new AccountName[] {
						AccountName.RETAINED_EARNINGS
				});
		
		calculate(fss, true, MetricName.D_EQTY, 
				new Double[] { 1.0, 1.0}, 
				new AccountName[] {
						AccountName.EQTY_CONTRIB,
						AccountName.MINORITY_INTEREST
				});

	}

	@Override
	public Map<String, IMetric> getMetrics() {
		// Returns the live map, not a copy, so a held reference sees the next calculate run clear
		// and refill it.
		return metrics;
	}

	@Override
	public Map<String, IRatio> getRatios() {
		return ratios;
	}

	private void calculate(List<IFinancialStatement> fss, boolean dValues, MetricName name, Double[] accCoeffs, AccountName[] accNames) {
		// Empty metric arrays mean only the listed accounts contribute.
		calculate(fss, dValues, name, new Double[] {}, new MetricName[] {}, accCoeffs, accNames);
	}

	private void calculate(List<IFinancialStatement> fss, boolean dValues, MetricName name, Double[] metricCoeffs, MetricName[] metricNames) {
		// Empty account arrays mean only earlier metrics contribute, so no NaN blanking can occur
		// here.
		calculate(fss, dValues, name, metricCoeffs, metricNames, new Double[] {}, new AccountName[] {});
	}
	
	private void calculate(List<IFinancialStatement> fss, boolean dValues, MetricName name, Double[] metricCoeffs, MetricName[] metricNames, Double[] accCoeffs, AccountName[] accNames) {

		// The new metric collects, as children, the metrics and accounts that fed its values.
		IMetric metric = new Metric(name);
		
		List<Double> values = new ArrayList<>();
		
		int m = metricNames.length;
		for (int i = 0; i < m; i++) {
			IMetric _metric = metrics.get(metricNames[i].getId());
			List<Double> _values = _metric.getValues();
			// The running series starts empty, so the first input just sets it to coefficient
			// times values.
			values = addValues(values, metricCoeffs[i], dValues ? dValues(_values) : _values);
			metric.addChild(_metric);
		}
	
		// Coefficient i pairs with name i and the loop runs over the names, so each coefficient
		// array must be at least as long as its name array.
		int n = accNames.length;
		// A missing account is skipped in the sum; this flag then blanks the finished series
		// below.
		boolean accountExists = true;
		for (int i = 0; i < n; i++) {
			IAccount _account = getAccount(accNames[i], fss);
			if (_account == null) {
				accountExists = false;
			} else {
				List<Double> _values = _account.getValues();
				values = addValues(values, accCoeffs[i], dValues ? dValues(_values) : _values);
				metric.addChild(_account);
			}
		}
		metric.setValues(values);
		
		// The NaN series keeps the length of the partial sum: three summed periods become [NaN,
		// NaN, NaN]. The NaN then also flows into any later metric built from this one.
		if (!accountExists) {
			setValuesToNaN(metric);
		}
		
		metrics.put(metric.getId(), metric);

	}
	
	/**
	 * Builds a metric whose values are the period changes of an already stored metric, with no
	 * children attached.
	 */
	private void calculate(List<IFinancialStatement> fss, MetricName name, MetricName _name) {
		
		IMetric metric = new Metric(name);
		IMetric _metric = metrics.get(_name.getId());
		
		List<Double> _values = dValues(_metric.getValues());
		metric.setValues(_values);
		
		metrics.put(metric.getId(), metric);
		
	}
	
	/**
	 * Searches the statements in list order and returns the first match, so an account present in
	 * several statements comes from the earliest; null means none has it.
	 */
	private IAccount getAccount(AccountName name, List<IFinancialStatement> fss) {
		for (IFinancialStatement fs : fss) {
			Map<AccountName, IAccount> accounts = fs.getAccountsStandard();
			if (accounts.containsKey(name)) {
				return accounts.get(name);
			}
		}
		return null;

	}
	
	/**
	 * Differences consecutive values; starting from NaN makes the first entry NaN, e.g. [10, 15,
	 * 12] gives [NaN, 5, -3]. Empty input gives an empty list.
	 */
	private List<Double> dValues(List<Double> va) {

		List<Double> vb = new ArrayList<>();
		
		Double vi = Double.NaN;
		for (Double vj : va) {
			vb.add(vj - vi);
			vi = vj;
		}
		return vb;
	}
	
	/**
	 * Returns va plus c times vb, element by element, treating whichever list ends first as zeros,
	 * so the result has the longer length. For example, va [1, 2, 3], c -1 and vb [1] give [0, 2,
	 * 3].
	 */
	private List<Double> addValues(List<Double> va, Double c, List<Double> vb) {

		List<Double> vc = new ArrayList<>();
		Iterator<Double> _va = va.iterator();
		Iterator<Double> _vb = vb.iterator();
		
		while(_va.hasNext() || _vb.hasNext()) {
			Double vi = (_va.hasNext() ? _va.next() : 0.0) +
						(_vb.hasNext() ? c*_vb.next() : 0.0);
			vc.add(vi);
		}
		return vc;
	}
	
	/**
	 * Replaces the values with a new list of the same size holding only NaN.
	 */
	private void setValuesToNaN(IAccount account) {

		List<Double> values = new ArrayList<>();

		for (int i = 0; i < account.getValues().size(); i++) {
			values.add(Double.NaN);
		}
		account.setValues(values);
		
	}
	
}
