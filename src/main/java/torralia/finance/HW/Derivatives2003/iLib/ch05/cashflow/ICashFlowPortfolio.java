package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow;

import java.util.List;

/**
 * <b>ICashFlowPortfolio</b> is the weighted sum of cash flows.
 */
public interface ICashFlowPortfolio extends ICashFlow {

	public void addCashFlow(ICashFlow cashFlow, double weight);

	public List<ICashFlow> getCashFlowPortfolio();

}
