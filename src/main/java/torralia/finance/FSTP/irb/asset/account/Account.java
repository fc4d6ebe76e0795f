package torralia.finance.FSTP.irb.asset.account;

import java.util.LinkedHashMap;
import java.util.Map;

public class Account {
	
	/**
	 * Account value.
	 */
	private double valueBook;
	/**
	 * Both values default to 0. They are separate from any VALUE_BOOK or VALUE_FMV entries in
	 * parameters, and nothing keeps them in step.
	 */
	private double valueFMV;
	
	/**
	 * Account parameters.
	 */
	private Map<AccountParam, Double> parameters;
	
	/**
	 * Constructor.
	 */
	public Account() {
		super();
		this.parameters = new LinkedHashMap<AccountParam, Double>() ;
	}
	
	/**
	 * Set account value.
	 * 
	 * @param valueBook
	 */
	public void setValueBook(double valueBook) {
		this.valueBook = valueBook;
	}
	
	/**
	 * Set account value.
	 * 
	 * @param valueFMV
	 */
	public void setValueFMV(double valueFMV) {
		this.valueFMV = valueFMV;
	}
	
	/**
	 * Add account parameter.
	 * 
	 * @param param
	 * @param value
	 */
	public void addAccountParam(AccountParam param, Double value) {
		// A null value is stored as given. getParameter then returns null, just as for an absent
		// key.
		parameters.put(param, value);
	}
	
	/**
	 * Get book value of account.
	 * 
	 * @return
	 */
	public double getValueBook() {
		return valueBook;
	}
	
	/**
	 * Get FMV value of account.
	 * 
	 * @return
	 */
	public double getValueFMV() {
		return valueFMV;
	}

	/**
	 * Get account parameters.
	 * 
	 * @return
	 */
	public Map<AccountParam, Double> getParameters() {
		// Returns the live map, so changes by callers alter this account.
		return parameters;
	}

	/**
	 * Get account parameters.
	 * 
	 * @param param
	 * @return
	 */
	public Double getParameter(AccountParam param) {
		return parameters.get(param);
	}
}
