package torralia.finance.FSTP.cmo.factory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.cmo.CMO;
import torralia.finance.FSTP.cmo.Tranche;
import torralia.finance.FSTP.cmo.calculator.CalculatorCMO;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

/**
 * Builds CMOs from tranche parameter maps. Each map gives the tranche name and principal, and for
 * both rankings (loss, amortization) the parent name, the rank (1 = most senior) and the weight
 * within the rank. The root is the tranche (the collateral) without parents.
 */
public class FactoryCMO {

	public static final Double RANK_DEFAULT = 1.0;
	public static final Double WEIGHT_DEFAULT = 1.0;
	public static final boolean ISPRORATA_DEFAULT = false;

	public static final String KEY_NAME = "name-tranche";
	public static final String KEY_PRINCIPAL = "amount-principal";
	public static final String KEY_PARENT_LOSS = "parent-loss";
	public static final String KEY_RANK_LOSS = "rank-loss";
	public static final String KEY_WEIGHT_LOSS = "weight-loss";
	public static final String KEY_PARENT_AMORT = "parent-amortization";
	public static final String KEY_RANK_AMORT = "rank-amortization";
	public static final String KEY_WEIGHT_AMORT = "weight-amortization";

	/** the variable of functionCMO: "loss-rate" (default) or "amortization-rate" */
	public static final String KEY_VARIABLE = "variable";
	public static final String VARIABLE_AMORT_RATE = "amortization-rate";

	public CMO buildCMO(String name, Double[] cpnRates, int periods, List<Map<String, Object>> tranches) {
		CMO cmo = new CMO(name);
		cmo.setCpnRate(cpnRates);
		cmo.setPeriodCount(periods);

		Map<String, Tranche> map = new LinkedHashMap<>();
		for (Map<String, Object> params : tranches) {
			Tranche tranche = new Tranche(periods);
			tranche.setName(params.get(KEY_NAME).toString());
			tranche.setPrincipal(((Number) params.get(KEY_PRINCIPAL)).doubleValue());
			setRanking(tranche, true, params.get(KEY_RANK_LOSS), params.get(KEY_WEIGHT_LOSS));
			setRanking(tranche, false, params.get(KEY_RANK_AMORT), params.get(KEY_WEIGHT_AMORT));
			map.put(tranche.getName(), tranche);
		}

		for (Map<String, Object> params : tranches) {
			Tranche tranche = map.get(params.get(KEY_NAME).toString());
			Tranche parentLoss = setParent(cmo, map, tranche, params.get(KEY_PARENT_LOSS), true);
			Tranche parentAmort = setParent(cmo, map, tranche, params.get(KEY_PARENT_AMORT), false);
			if (parentLoss == null && parentAmort == null && cmo.getRoot() == null)
				cmo.setRoot(tranche);
			else
				cmo.addTranche(tranche);
		}

		for (Tranche tranche : map.values()) {
			setProRata(tranche, true);
			setProRata(tranche, false);
		}
		return cmo;
	}

	/**
	 * @return the value (NPV of the payouts) of the tranche "tranche-name" as a function of the
	 *         loss rate or the amortization rate ("variable"), the other rate and the discount
	 *         factors of the calculation before this call fixed. Each value recalculates the CMO.
	 */
	public IFunctionX<Double, Double> functionCMO(final CalculatorCMO calc, final Map<String, String> params) {
		final Double lossRate = calc.getLossRate(), amortRate = calc.getAmortRate();
		return new FactoryFunctionX.TemplateFunction<Double, Double>() {
			@Override
			public Double value(Double x) {
				boolean isLoss = !VARIABLE_AMORT_RATE.equals(params.get(KEY_VARIABLE));
				calc.runBalanceCalculations(isLoss ? x : lossRate, isLoss ? amortRate : x);
				calc.runNPVCalculations(calc.getDiscountFactors());
				Tranche tranche = calc.getCMO().getTranches().get(params.get("tranche-name"));
				return tranche.getValue().getCashFlowNpv(CMO.KEY_PAYOUT);
			}
		};
	}

	private void setRanking(Tranche tranche, boolean isLoss, Object rank, Object weight) {
		if (rank != null)
			tranche.getRanking(isLoss).setRank(((Number) rank).doubleValue());
		if (weight != null)
			tranche.getRanking(isLoss).setWeight(((Number) weight).doubleValue());
	}

	private Tranche setParent(CMO cmo, Map<String, Tranche> map, Tranche tranche, Object parentName, boolean isLoss) {
		Tranche parent = parentName == null ? null : map.get(parentName.toString());
		if (parent != null) {
			tranche.getRanking(isLoss).setParent(parent);
			parent.getRanking(isLoss).addChild(tranche);
			cmo.addParent(parent, isLoss);
		}
		return parent;
	}

	/**
	 * Children sharing a rank share losses or amortization pro rata.
	 */
	private void setProRata(Tranche parent, boolean isLoss) {
		List<Tranche> childs = parent.getRanking(isLoss).getChilds();
		for (Tranche child : childs) {
			int same = 0;
			for (Tranche other : childs)
				if (other.getRanking(isLoss).getRank().equals(child.getRanking(isLoss).getRank()))
					same++;
			child.getRanking(isLoss).setProRata(same > 1);
		}
	}

}
