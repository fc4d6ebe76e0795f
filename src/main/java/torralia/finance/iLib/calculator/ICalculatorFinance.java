package torralia.finance.iLib.calculator;

import java.util.Map;

/**
 * <b>ICalculatorFinance</b> is the base interface of the finance calculators:
 * a model, named parameters and named results.
 */
public interface ICalculatorFinance {

	public void setModel(Object model);

	public void setParameter(String key, Object value);

	public Object getModel();

	/**
	 * Returns the calculated results keyed by result name.
	 */
	public Map<String, Object> getResults();

}
