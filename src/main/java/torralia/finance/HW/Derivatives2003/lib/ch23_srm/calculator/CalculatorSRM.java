package torralia.finance.HW.Derivatives2003.lib.ch23_srm.calculator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calculator.ICalculatorSRM;

import dalnero.lib.stats.markov.diffusion.calculator.R1.CalculatorDiffusionCtrlR1;

/**
 * <b>CalculatorSRM</b> values bond cash flows on a short-rate tree by backward induction. A node
 * of period t with short rate r discounts its children by exp(-r dt); the cash flow of period t
 * (TOTAL_PAID of the parameter {@link #KEY_BOND_CASH_FLOWS}) is paid at time t dt. The method
 * {@link #METHOD_BOND_PRICE} sets on every node the value of the cash flows after its period,
 * the value of a unit paid at the last period (bullet), and their continuously compounded
 * yields.
 *
 * @param <N>
 * – state class.
 */
public class CalculatorSRM<N extends IStateShortRate> extends CalculatorDiffusionCtrlR1<N> implements ICalculatorSRM<N> {

	/**
	 * Cash paid by period.
	 */
	protected Map<Integer, Double> cashFlows = new LinkedHashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public void setParameters(Map<String, Object> params) {
		super.setParameters(params);
		Map<Number, Map<CashType, Double>> cf = (Map<Number, Map<CashType, Double>>) params.get(KEY_BOND_CASH_FLOWS);
		if (cf != null) {
			cashFlows.clear();
			for (Number t : cf.keySet()) {
				Double paid = cf.get(t).get(CashType.TOTAL_PAID);
				cashFlows.put(t.intValue(), paid == null ? 0.0 : paid);
			}
		}
	}

	@Override
	public Object runCalculator(String method) {
		if (method.equals(METHOD_BOND_PRICE))
			return runBondPrice();
		return super.runCalculator(method);
	}

	/**
	 * Sets the bond fields of every node and returns the bond price at the root.
	 */
	protected Double runBondPrice() {
		Map<Integer, List<N>> nodes = getMarkovProcess().getNodes();
		double dt = getMarkovProcess().getDt();
		int last = nodes.size() - 1;
		for (int t = last; t >= 0; t--) {
			for (N node : nodes.get(t)) {
				double price = 0, bullet = t == last ? 1 : 0;
				Map<N, Double> children = node.getChildProbabilities();
				for (N child : children.keySet()) {
					double p = children.get(child);
					price += p * (cash(t + 1) + child.getField(IStateShortRate.KEY_BOND_PRICE));
					bullet += p * child.getField(IStateShortRate.KEY_BOND_PRICE_BULLET);
				}
				double D = Math.exp(-node.getState() * dt);
				price *= D;
				if (t < last)
					bullet *= D;
				node.setField(IStateShortRate.KEY_BOND_PRICE, price);
				node.setField(IStateShortRate.KEY_BOND_PRICE_BULLET, bullet);
				node.setField(IStateShortRate.KEY_BOND_YTM, getYield(t, last, dt, price));
				node.setField(IStateShortRate.KEY_BOND_YTM_BULLET, t < last && bullet > 0 ? -Math.log(bullet) / ((last - t) * dt) : 0.0);
			}
		}
		return nodes.get(0).get(0).getField(IStateShortRate.KEY_BOND_PRICE);
	}

	/**
	 * Par yield from the root prices of units paid at each period, found by forward induction of
	 * the discounted state prices.
	 */
	@Override
	public Double getY0Par() {
		Map<Integer, List<N>> nodes = getMarkovProcess().getNodes();
		double dt = getMarkovProcess().getDt();
		Map<N, Double> q = new LinkedHashMap<>();
		q.put(nodes.get(0).get(0), 1.0);
		double annuity = 0, zero = 1;
		for (int t = 0; t < nodes.size() - 1; t++) {
			Map<N, Double> next = new LinkedHashMap<>();
			for (N node : q.keySet()) {
				double D = Math.exp(-node.getState() * dt);
				Map<N, Double> children = node.getChildProbabilities();
				for (N child : children.keySet())
					next.merge(child, q.get(node) * children.get(child) * D, Double::sum);
			}
			q = next;
			zero = 0;
			for (double v : q.values())
				zero += v;
			annuity += zero * dt;
		}
		return annuity > 0 ? (1 - zero) / annuity : null;
	}

	private double cash(int t) {
		return cashFlows.getOrDefault(t, 0.0);
	}

	/**
	 * The yield y with sum over s > t of cash(s) exp(-y (s - t) dt) = price, by bisection; 0 when
	 * no cash is left.
	 */
	private double getYield(int t, int last, double dt, double price) {
		double y0 = -1, y1 = 1;
		if (price <= 0 || value(t, last, dt, 0) == 0)
			return 0.0;
		while (y1 - y0 > 1e-12) {
			double y = (y0 + y1) / 2;
			if (value(t, last, dt, y) > price)
				y0 = y;
			else
				y1 = y;
		}
		return (y0 + y1) / 2;
	}

	private double value(int t, int last, double dt, double y) {
		double v = 0;
		for (int s = t + 1; s <= last; s++)
			v += cash(s) * Math.exp(-y * (s - t) * dt);
		return v;
	}

}
