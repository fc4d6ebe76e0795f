package torralia.finance.HW.Derivatives2003.iLib.ch05;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IDiscounts;

/**
 * <b>ICashFlowModel</b> pairs a cash flow with the discounts used to value it.
 */
public interface ICashFlowModel {

	public void setCashFlow(ICashFlow cashFlow);

	public void setDiscounts(IDiscounts discounts);

	public ICashFlow getCashFlow();

	public IDiscounts getDiscounts();

}
