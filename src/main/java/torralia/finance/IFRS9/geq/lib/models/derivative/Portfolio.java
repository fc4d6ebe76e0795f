/*
 * Holds derivatives with their weights, in insertion order.
 */
package torralia.finance.IFRS9.geq.lib.models.derivative;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.models.derivative.IDerivative;
import torralia.finance.IFRS9.geq.iLib.models.derivative.IPortfolio;

public class Portfolio implements IPortfolio {

	protected Map<IDerivative, Double> composition = new LinkedHashMap<>();

	@Override
	public void addDerivative(IDerivative derivative, double weight) {
		// Adding a derivative that is already held replaces its weight; the two weights are not
		// summed.
		composition.put(derivative, weight);
	}

	@Override
	public Map<IDerivative, Double> getPortfolioComposition() {
		// Returns the internal map, so edits by the caller change the portfolio.
		return composition;
	}

}
