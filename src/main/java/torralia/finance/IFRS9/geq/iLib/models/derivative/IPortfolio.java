package torralia.finance.IFRS9.geq.iLib.models.derivative;

import java.util.Map;

/**
 * A portfolio of derivatives with their weights (a negative weight is a short position).
 */
public interface IPortfolio {

	public void addDerivative(IDerivative derivative, double weight);

	public Map<IDerivative, Double> getPortfolioComposition();

}
