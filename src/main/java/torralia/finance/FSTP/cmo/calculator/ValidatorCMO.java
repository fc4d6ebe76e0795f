package torralia.finance.FSTP.cmo.calculator;

import java.util.ArrayList;
import java.util.List;

import torralia.finance.FSTP.cmo.CMO;
import torralia.finance.FSTP.cmo.Tranche;
import torralia.finance.FSTP.cmo.log.LogCMO;

/**
 * Checks the structure of a CMO: one root, positive weights, the principals of the children of a
 * parent add up to its principal, and a parent is a parent in both rankings.
 */
public class ValidatorCMO {

	public static final double EPS = 1e-6;

	public List<LogCMO> validate(CMO cmo) {
		List<LogCMO> logs = new ArrayList<>();
		for (Tranche tranche : cmo.getTranches().values()) {
			String name = tranche.getName();
			if (tranche != cmo.getRoot() && tranche.getRanking(true).getParent() == null
					&& tranche.getRanking(false).getParent() == null)
				logs.add(new LogCMO(name, "tranche has no parent, but " + cmo.getRoot().getName() + " is the root"));
			if (cmo.isNonoverlapParent(tranche))
				logs.add(new LogCMO(name, "tranche is a parent in one ranking only"));
			for (boolean isLoss : new boolean[] { true, false }) {
				String ranking = isLoss ? "loss" : "amortization";
				if (tranche.getRanking(isLoss).getWeight() <= 0)
					logs.add(new LogCMO(name, "weight in the " + ranking + " ranking is not positive"));
				List<Tranche> childs = tranche.getRanking(isLoss).getChilds();
				double principal = 0;
				for (Tranche child : childs)
					principal += child.getPrincipal();
				if (!childs.isEmpty() && Math.abs(principal - tranche.getPrincipal()) > EPS)
					logs.add(new LogCMO(name, "principal " + tranche.getPrincipal() + " is not the sum " + principal
							+ " of its children in the " + ranking + " ranking"));
			}
		}
		return logs;
	}

}
