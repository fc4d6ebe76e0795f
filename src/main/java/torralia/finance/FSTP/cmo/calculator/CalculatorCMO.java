package torralia.finance.FSTP.cmo.calculator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import torralia.finance.FSTP.cmo.CMO;
import torralia.finance.FSTP.cmo.Tranche;
import torralia.finance.FSTP.cmo.TrancheValue;

/**
 * Cash flows of a CMO. In each period the collateral (root) loses lossRate and amortizes
 * amortRate of its balance. Losses go down the loss ranking tree, most junior rank (highest rank
 * number) first; amortization goes down the amortization tree, most senior rank first; tranches
 * sharing a rank take their part pro rata by weight, each at most its balance. Every tranche
 * earns the period's coupon rate on its balance at the start of the period; its payout is coupon
 * plus amortization.
 */
public class CalculatorCMO {

	/** cash flow types valued by runNPVCalculations */
	private static final int[] CASH_FLOWS = { CMO.KEY_LOSSES, CMO.KEY_AMORTIZATION, CMO.KEY_COUPON, CMO.KEY_PAYOUT };
	private static final int[] VALUES = { TrancheValue.KEY_TOTAL, TrancheValue.KEY_NPV, TrancheValue.KEY_START,
			TrancheValue.KEY_END };

	private CMO cmo;
	private Double lossRate;
	private Double amortRate;
	private Double[] discountFactors;
	private Random rng = new Random();

	public CalculatorCMO(CMO cmo) {
		this.cmo = cmo;
	}

	public void runBalanceCalculations(Double lossRate, Double amortRate) {
		this.lossRate = lossRate;
		this.amortRate = amortRate;
		Tranche root = cmo.getRoot();
		for (int t = 0; t < cmo.getPeriodCount(); t++) {
			Map<Tranche, Double> losses = new LinkedHashMap<>();
			Map<Tranche, Double> amorts = new LinkedHashMap<>();
			double B = balance(root, t);
			double L = Math.min(lossRate * B, B);
			allocate(root, L, t, true, losses, amorts);
			allocate(root, Math.min(amortRate * B, B - L), t, false, losses, amorts);
			double cpn = cmo.getCpnRates()[t];
			for (Tranche tranche : cmo.getTranches().values()) {
				double b = balance(tranche, t);
				double l = losses.getOrDefault(tranche, 0.0), a = amorts.getOrDefault(tranche, 0.0);
				tranche.setPayout(0.0, t);
				tranche.setLoss(l, t);
				tranche.setAmortization(a, t);
				tranche.setCoupon(cpn * b, t);
				tranche.setBalance(b - l - a, t);
			}
		}
	}

	/**
	 * Values per tranche and cash flow type: total, NPV (sum of cash flow times discount factor),
	 * first and last period; for balances the principal (start) and the last balance (end).
	 */
	public void runNPVCalculations(Double[] discountFactors) {
		this.discountFactors = discountFactors;
		int n = cmo.getPeriodCount();
		for (Tranche tranche : cmo.getTranches().values()) {
			TrancheValue value = tranche.getValue();
			for (int type : CASH_FLOWS) {
				Double[] cf = tranche.getCashFlow(type);
				double total = 0, npv = 0;
				for (int t = 0; t < n; t++) {
					total += cf[t];
					npv += t < discountFactors.length ? cf[t] * discountFactors[t] : 0;
				}
				value.setCashFlow(TrancheValue.KEY_TOTAL, type, total);
				value.setCashFlow(TrancheValue.KEY_NPV, type, npv);
				value.setCashFlow(TrancheValue.KEY_START, type, cf[0]);
				value.setCashFlow(TrancheValue.KEY_END, type, cf[n - 1]);
			}
			value.setCashFlow(TrancheValue.KEY_START, CMO.KEY_BALANCES, tranche.getPrincipal());
			value.setCashFlow(TrancheValue.KEY_END, CMO.KEY_BALANCES, tranche.getBalance(n - 1));
		}
	}

	/**
	 * Monte Carlo: in each of the n samples the loss and amortization rates are min(1, exp(x)),
	 * x normal with the given mean and standard deviation; the tranche values are the sample
	 * averages. The balances are those at the mean rates min(1, exp(mean + sd^2/2)).
	 */
	public void runSimulations(Double[] discountFactors, Double lnLossMean, Double lnLossSd, Double lnAmortMean,
			Double lnAmortSd, int n) {
		Map<Tranche, double[]> sums = new LinkedHashMap<>();
		for (int k = 0; k < n; k++) {
			runBalanceCalculations(Math.min(1, Math.exp(lnLossMean + lnLossSd * rng.nextGaussian())),
					Math.min(1, Math.exp(lnAmortMean + lnAmortSd * rng.nextGaussian())));
			runNPVCalculations(discountFactors);
			for (Tranche tranche : cmo.getTranches().values()) {
				double[] sum = sums.computeIfAbsent(tranche, x -> new double[CASH_FLOWS.length * VALUES.length + 1]);
				int i = 0;
				for (int type : CASH_FLOWS)
					for (int v : VALUES)
						sum[i++] += tranche.getValue().getCashFlow(v, type);
				sum[i] += tranche.getValue().getCashFlow(TrancheValue.KEY_END, CMO.KEY_BALANCES);
			}
		}
		runBalanceCalculations(Math.min(1, Math.exp(lnLossMean + lnLossSd * lnLossSd / 2)),
				Math.min(1, Math.exp(lnAmortMean + lnAmortSd * lnAmortSd / 2)));
		for (Tranche tranche : cmo.getTranches().values()) {
			double[] sum = sums.get(tranche);
			int i = 0;
			for (int type : CASH_FLOWS)
				for (int v : VALUES)
					tranche.getValue().setCashFlow(v, type, sum[i++] / n);
			tranche.getValue().setCashFlow(TrancheValue.KEY_START, CMO.KEY_BALANCES, tranche.getPrincipal());
			tranche.getValue().setCashFlow(TrancheValue.KEY_END, CMO.KEY_BALANCES, sum[i] / n);
		}
	}

	public CMO getCMO() {
		return cmo;
	}

	public Double getLossRate() {
		return lossRate;
	}

	public Double getAmortRate() {
		return amortRate;
	}

	public Double[] getDiscountFactors() {
		return discountFactors;
	}

	private double balance(Tranche tranche, int t) {
		return t == 0 ? tranche.getPrincipal() : tranche.getBalance(t - 1);
	}

	/**
	 * Books the amount x on the tranche and passes it on to its children in the ranking.
	 */
	private void allocate(Tranche tranche, double x, int t, boolean isLoss, Map<Tranche, Double> losses,
			Map<Tranche, Double> amorts) {
		(isLoss ? losses : amorts).put(tranche, x);
		TreeMap<Double, List<Tranche>> ranks = new TreeMap<>();
		for (Tranche child : tranche.getRanking(isLoss).getChilds())
			ranks.computeIfAbsent(child.getRanking(isLoss).getRank(), r -> new ArrayList<>()).add(child);
		for (List<Tranche> group : (isLoss ? ranks.descendingMap() : ranks).values()) {
			double W = 0, paid = 0;
			for (Tranche child : group)
				W += child.getRanking(isLoss).getWeight();
			for (Tranche child : group) {
				double available = balance(child, t) - (isLoss ? 0 : losses.getOrDefault(child, 0.0));
				double xi = Math.min(available, x * child.getRanking(isLoss).getWeight() / W);
				paid += xi;
				allocate(child, xi, t, isLoss, losses, amorts);
			}
			x -= paid;
			if (x <= 1e-12)
				break;
		}
	}

}
