package torralia.finance.FSTP.cmo.calculator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import torralia.finance.FSTP.cmo.CMO;
import torralia.finance.FSTP.cmo.Tranche;
import torralia.finance.FSTP.cmo.TrancheValue;
import torralia.finance.FSTP.cmo.log.LogCMO;

/**
 * Tables of a CMO and of its calculator for display.
 */
public class OutputCMO {

	public static final String FIELD_BALANCES = "cmo-balances";
	public static final String FIELD_VALUES_TOTAL = "cmo-values-total";
	public static final String FIELD_VALUES_NPV = "cmo-values-npv";

	public List<String> toString(List<LogCMO> logs) {
		List<String> out = new ArrayList<>();
		for (LogCMO log : logs)
			out.add(log.toString());
		return out;
	}

	/**
	 * @return the tranches by level of the loss or amortization ranking tree: the root, its
	 *         children, their children, ...; children in rank order.
	 */
	public List<List<Tranche>> getRanking(CMO cmo, boolean isLoss) {
		List<List<Tranche>> levels = new ArrayList<>();
		List<Tranche> level = Arrays.asList(cmo.getRoot());
		while (!level.isEmpty()) {
			levels.add(level);
			List<Tranche> next = new ArrayList<>();
			for (Tranche tranche : level) {
				List<Tranche> childs = new ArrayList<>(tranche.getRanking(isLoss).getChilds());
				childs.sort(Comparator.comparing(child -> child.getRanking(isLoss).getRank()));
				next.addAll(childs);
			}
			level = next;
		}
		return levels;
	}

	/**
	 * @return one row per level with a field of each tranche: its name (cmo-structure, the default), its
	 *         balance at the period (cmo-balances), or the total or NPV of its payouts
	 *         (cmo-values-total, cmo-values-npv).
	 */
	public Object toString(List<List<Tranche>> tranches, String field, int period, boolean isLoss) {
		List<List<Object>> out = new ArrayList<>();
		for (List<Tranche> level : tranches) {
			List<Object> row = new ArrayList<>();
			for (Tranche tranche : level) {
				if (field.equals(FIELD_BALANCES))
					row.add(tranche.getBalance(period));
				else if (field.equals(FIELD_VALUES_TOTAL))
					row.add(tranche.getValue().getCashFlowTotal(CMO.KEY_PAYOUT));
				else if (field.equals(FIELD_VALUES_NPV))
					row.add(tranche.getValue().getCashFlowNpv(CMO.KEY_PAYOUT));
				else
					row.add(tranche.getName());
			}
			out.add(row);
		}
		return out;
	}

	/**
	 * @return the balances by period of the named tranche, or one row per tranche if the name is
	 *         null.
	 */
	public List<List<Double>> getBalances(CMO cmo, String trancheName) {
		List<List<Double>> out = new ArrayList<>();
		for (Tranche tranche : cmo.getTranches().values())
			if (trancheName == null || trancheName.equals(tranche.getName()))
				out.add(Arrays.asList(tranche.getBalances()));
		return out;
	}

	/**
	 * @return a summary with a header row and one row per named tranche (all if names is empty):
	 *         principal, last balance, and the totals of losses, amortization, coupons and
	 *         payouts, and the NPV of the payouts.
	 */
	public List<List<Object>> getValues(CalculatorCMO calc, Set<String> names) {
		List<List<Object>> out = new ArrayList<>();
		out.add(Arrays.asList("tranche", "principal", "balance-end", "losses", "amortization", "coupons", "payouts", "NPV"));
		for (Tranche tranche : calc.getCMO().getTranches().values()) {
			if (!names.isEmpty() && !names.contains(tranche.getName()))
				continue;
			TrancheValue value = tranche.getValue();
			out.add(Arrays.asList(tranche.getName(), tranche.getPrincipal(),
					value.getCashFlowEnd(CMO.KEY_BALANCES),
					value.getCashFlowTotal(CMO.KEY_LOSSES),
					value.getCashFlowTotal(CMO.KEY_AMORTIZATION),
					value.getCashFlowTotal(CMO.KEY_COUPON),
					value.getCashFlowTotal(CMO.KEY_PAYOUT),
					value.getCashFlowNpv(CMO.KEY_PAYOUT)));
		}
		return out;
	}

}
