package torralia.finance.FSTP.irb.asset;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.account.AccountName;
import torralia.finance.FSTP.irb.asset.account.AccountParam;
import torralia.finance.FSTP.irb.asset.account.Accounts;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.irb.state.StateFunction;

import jkr.core.utils.data.FormatUtils;

public class Asset {
	
	/**
	 * Asset name and index.
	 */
	protected String name;
	protected int index;
	
	/**
	 * Time horizon.
	 */
	protected double T = 1;
	
	/**
	 * Risk-free rate.
	 */
	protected double rf;
	
	/**
	 * Actual state.
	 */
	protected State X0;
	
	/**
	 * Next states.
	 */
	protected List<State> X1;
	
	/**
	 * Asset value.
	 */
	protected AssetValue value;
	
	/**
	 * Assets' accounts.
	 */
	protected Accounts accounts;
	
	/**
	 * Map of state functions.
	 */
	protected Map<String, StateFunction> functions;
	
	/**
	 * Constructor.
	 */
	public Asset() {
		// Defaults are index 1 and name "Asset". Accounts, X0 and X1 stay null until they are set.
		super(); this.index = 1; this.name = "Asset";
		// The new AssetValue is not linked back to this asset, so its asset stays null until
		// setAsset is called.
		this.value = new AssetValue();
		this.functions = new LinkedHashMap<String, StateFunction>();
	}
	
	/**
	 * Set index of the asset.
	 * 
	 * @param index
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Set name of the asset.
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set time horizon.
	 * 
	 * @param T
	 */
	public void setT(double T) {
		this.T = T;
	}

	/**
	 * Set risk-free rate.
	 * 
	 * @param rf
	 */
	public void setRf(double rf) {
		this.rf = rf;
	}

	/**
	 * Set actual state.
	 * 
	 * @param X0
	 */
	public void setX0(State X0) {
		this.X0 = X0;
	}

	/**
	 * Set next states.
	 * 
	 * @param X1
	 */
	public void setX1(List<State> X1) {
		// Stores the caller's list itself, so later changes made by the caller show here.
		this.X1 = X1;
	}
	
	/**
	 * Set asset value.
	 * 
	 * @param value
	 */
	public void setValue(AssetValue value) {
		this.value = value;
	}
	
	/**
	 * Set asset accounts.
	 * 
	 * @param accounts
	 */
	public void setAccounts(Accounts accounts) {
		this.accounts = accounts;
	}

	/**
	 * Add state function to the asset.
	 * 
	 * @param name
	 * @param f
	 */
	public void addStateFunction(String name, StateFunction f) {
		// Adding an existing name replaces the earlier function. Insertion order is kept.
		functions.put(name, f);
	}

	/**
	 * Get name of asset.
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Get index of asset.
	 * 
	 * @return
	 */
	public int getIndex() {
		return index;
	}
	
	/**
	 * Get time horizon.
	 * 
	 * @return
	 */
	public double getT() {
		return T;
	}
	
	/**
	 * Get risk-free rate.
	 */
	public double getRf() {
		return rf;
	}
	
	/**
	 * Asset return (avg. coupons + dividends).
	 *  
	 * @return
	 */
	public double getReturn() {
		// Requires setAccounts first, because accounts is null after construction.
		Double v1 = accounts.getAccountBookValue(AccountName.ACCOUNT_DEBT_SENIOR);
		Double q1 = accounts.getAccountParamValue(AccountName.ACCOUNT_DEBT_SENIOR, AccountParam.CPN_RATE, 0.0);
		Double v2 = accounts.getAccountBookValue(AccountName.ACCOUNT_DEBT_SUBORDINATED);
		Double q2 = accounts.getAccountParamValue(AccountName.ACCOUNT_DEBT_SUBORDINATED, AccountParam.CPN_RATE, 0.0);
		Double v3 = accounts.getAccountBookValue(AccountName.ACCOUNT_EQUITY);
		Double q3 = accounts.getAccountParamValue(AccountName.ACCOUNT_EQUITY, AccountParam.DVD_RATE, 0.0);
		// Average rate weighted by book value. For example, senior 100 at 0.05, subordinated 50 at
		// 0.08 and equity 50 at 0.10 give 14/200 = 0.07. A missing account or rate counts as zero.
		// If all three book values are zero, the result is NaN.
		return (q1*v1 + q2*v2 + q3*v3)/(v1+v2+v3);
	}
	
	/**
	 * Get actual state.
	 * 
	 * @return
	 */
	public State getX0() {
		return X0;
	}
	
	/**
	 * Get next states.
	 * 
	 * @return
	 */
	public List<State> getX1() {
		return X1;
	}
	
	/**
	 * Get asset value.
	 * 
	 * @return
	 */
	public AssetValue getValue() {
		return value;
	}
	
	/**
	 * Get asset accounts.
	 * 
	 * @return
	 */
	public Accounts getAccounts() {
		return accounts;
	}

	/**
	 * String description of the asset.
	 * 
	 * @return
	 */
	public String toString() {
		StringBuilder out = new StringBuilder();
		// Only name, index and T are shown, not state or value data.
		out.append(name+" (index="+index+", T="+FormatUtils.format(T)+")");
		return out.toString();
	}
}
