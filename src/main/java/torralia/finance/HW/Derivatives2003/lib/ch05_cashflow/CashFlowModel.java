package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow;

import torralia.finance.HW.Derivatives2003.iLib.ch05.ICashFlowModel;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IDiscounts;

/**
 * <b>CashFlowModel</b> is the class that contains cash flow specification.
 * 
 * @see ICashFlow
 * @see IDiscounts
 *
 */
public class CashFlowModel implements ICashFlowModel {

	/**
	 * Discounts terms structure.
	 */
	protected IDiscounts discounts;
	
	/**
	 * Cash flow.
	 */
	protected ICashFlow cashFlow;
	
	//******************	CONSTRUCTOR	******************//

	/**
	 * Sets the cash flow model.
	 * 
	 * @param cashFlow
	 * – cash flows.
	 * 
	 * @param discounts
	 * – discounts functions.
	 */
	public CashFlowModel(ICashFlow cashFlow, IDiscounts discounts) {
		// Both references are stored as given, with no null check and no copy, so later changes to
		// the passed objects show through this model.
		this.cashFlow = cashFlow;
		this.discounts = discounts;
	}

	//******************	SET	******************//

	@Override
	public void setCashFlow(ICashFlow cashFlow) {
		this.cashFlow = cashFlow;
		
	}
	
	@Override
	public void setDiscounts(IDiscounts discounts) {
		this.discounts = discounts;
	}

	//******************	GET	******************//
	
	@Override
	public ICashFlow getCashFlow() {
		// The stored references are returned as they are, so changes made through them change this
		// model.
		return cashFlow;		
	}

	@Override
	public IDiscounts getDiscounts() {
		return discounts;
	}

}
