package torralia.finance.lib.calculator;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.iLib.calculator.ICalculatorFinance;

/**
 * <b>CalculatorFinance</b> is the base class of the finance calculators.
 * Results are stored only while {@link #isSaved} is true.
 */
public class CalculatorFinance implements ICalculatorFinance {

	protected Object model;

	protected Map<String, Object> parameters = new LinkedHashMap<>();

	protected Map<String, Object> results = new LinkedHashMap<>();

	protected boolean isSaved = true;

	@Override
	public void setModel(Object model) {
		this.model = model;
	}

	@Override
	public void setParameter(String key, Object value) {
		parameters.put(key, value);
	}

	@Override
	public Object getModel() {
		return model;
	}

	@Override
	public Map<String, Object> getResults() {
		return results;
	}

}
