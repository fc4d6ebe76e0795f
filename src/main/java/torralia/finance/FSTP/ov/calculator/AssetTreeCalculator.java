package torralia.finance.FSTP.ov.calculator;

import java.util.Map;

import torralia.finance.FSTP.exception.ExceptionFSTP;
import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.account.Account;
import torralia.finance.FSTP.irb.asset.account.AccountName;
import torralia.finance.FSTP.irb.asset.account.AccountParam;
import torralia.finance.FSTP.irb.calculator.price.CalculatorBondPrice;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.irb.utils.MapUtils;
import torralia.finance.FSTP.ov.factory.AssetFunctionFactory;
import torralia.finance.FSTP.ov.process.AssetTree;

import jkr.core.utils.data.CopyUtils;

import dalnero.lib.stats.markov.diffusion.calculator.R1.CalculatorDiffusionCtrlR1;

/**
 * Calculate option values on an asset.
 * 
 * <p>
 * Parameters:
 * -----------------------------
 * <ul>
 * 	<li>{@link #KEY_ACCOUNT_NAME}	The asset account on which the tree is built.
 * </ul>
 * 
 *
 */
public class AssetTreeCalculator<N extends State> extends CalculatorDiffusionCtrlR1<N>{
	/** key: method for asset prices calculation {@value #METHOD_ASSET_PRICE} */
	public static String METHOD_ASSET_PRICE	= "asset-price";


	public static String KEY_PRICE_BULLET	= "price-bullet";
	public static String KEY_YIELD_BULLET	= "yield-bullet";
	public static String KEY_PRICE_NORMALIZED= "price-normalized";

	/** key for parameter: label for the asset account {@value #KEY_ACCOUNT_NAME} */
	public static String KEY_ACCOUNT_NAME	= "account-name";

	// ---- calculator
	private AssetTree markovProcess;
	
	/** (absolute) bullet price: t x d(X) x S */
	private Map<Integer,Map<N,Double>> priceBullet;

	/** normalized bullet price: (dirty) par = 1.0 : t x d(X) x S */
	private Map<Integer,Map<N,Double>> priceNormal;

	/** bullet yield: flat yield */
	private Map<Integer,Map<N,Double>> yieldBullet;

	// ---- parameters
	private AccountName accountName	= AccountName.ACCOUNT_EQUITY;
	
	// ---- derived parameters
	private double xmin = 0.0;
	private double xmax = 1.0;

	
	private AssetFunctionFactory assetFunctionFactory;
	private double T,dt,rf,bookValue,cpnRate;
	private int frequency = 1;
	private CalculatorBondPrice calculatorBondPrice;
	
	public AssetTreeCalculator(){
	    super();

	    // ---- initial values
	    this.accountName	= AccountName.ACCOUNT_EQUITY;

	    this.calculatorBondPrice = new CalculatorBondPrice();
		this.assetFunctionFactory = new AssetFunctionFactory();
	}
	
	@Override
	public void setModel(Object process) {
		super.setModel(process);
		
		// This throws ClassCastException unless the process is an AssetTree. setModel must be
		// called before runCalculator, because setAssetParameters reads markovProcess and dt.
		this.markovProcess = (AssetTree) process;
		
	    dt = markovProcess.getDt();	// delta t
	}
	
	@Override
	public void setParameters(Map<String,Object> params) {
		super.setParameters(params);
		
	    for(String key : params.keySet()) {
	    	Object value = params.get(key);
			
    		if(key.equals(KEY_ACCOUNT_NAME)) {
    			// A null value for this key throws NullPointerException here.
    			this.accountName = AccountName.getAccountName(value.toString());
    		}
		}

	}
	
	@Override
	public Object runCalculator(String method){
		Object v = null;
		
		if(method.equals(METHOD_ASSET_PRICE)) {
		    
			// A failed run leaves no result of an earlier one behind.
			priceBullet = priceNormal = yieldBullet = null;
			try {
				// This must run before the recursion. It installs the terminal, discount and
				// coupon functions and sets bookValue, cpnRate and T, which the steps below read.
				this.setAssetParameters();
				
				v = runBackwardRecursion();
				
				// valueMapping is filled by runBackwardRecursion, so this copy must come after it.
				priceBullet = CopyUtils.copyMap(this.valueMapping);
				// The factor 1/bookValue maps par to 1.0. For example, bookValue 50 and price 45
				// give 0.9. A zero bookValue makes the factor infinite.
				priceNormal = MapUtils.normalizeMap(priceBullet, 1.0/bookValue);
				
				yieldBullet = calculatorBondPrice.yield(cpnRate, T, priceNormal, 0.0, 1.0);
				
			} catch (ExceptionFSTP e) {
				// The error reaches the caller in place of a null value.
				throw new RuntimeException(e.getMessage(), e);
			}
		    
		} else {
		    v = super.runCalculator(method);
		}
		
		return(v);
		
	}

	/**
	 * These getters return null until a METHOD_ASSET_PRICE run has succeeded.
	 */
	public Map<Integer,Map<N,Double>> getPriceBullet() {
		return(this.priceBullet);
	}
	
    public Map<Integer,Map<N,Double>> getPriceNormalized() {
		return(this.priceNormal);
    }
    
	public Map<Integer,Map<N,Double>> getYieldBullet() {
		return(this.yieldBullet);
	}

	// ---- private methods
	private void setAssetParameters() throws ExceptionFSTP {


	    // ---- set asset parameters
	    Asset asset = markovProcess.getAsset();

	    // set risk-free rate
	    rf = asset.getRf();
	    
	    // set asset maturity: T
	    T = asset.getT();

	    // set a range or termination function
	    Map<AccountName,Account> accounts = asset.getAccounts().getAccountsMap();
	    
	    Account dSenior = accounts.get(AccountName.ACCOUNT_DEBT_SENIOR);
	    Account dSub = accounts.get(AccountName.ACCOUNT_DEBT_SUBORDINATED);
	    // A missing debt account counts as zero book value, so the ranges of the junior claims
	    // shift down to match.
	    double vSenior = dSenior == null ? 0.0 : dSenior.getValueBook();
	    double vSub = dSub == null ? 0.0 : dSub.getValueBook();
	    
	    Account account = accounts.get(accountName);
	    	    
	    // ---- account selection
	    if(!accountName.equals(AccountName.ACCOUNT_EQUITY)
	    		&& !accountName.equals(AccountName.ACCOUNT_DEBT_SENIOR)
	    		&& !accountName.equals(AccountName.ACCOUNT_DEBT_SUBORDINATED)) {
	    	// Only equity and the two debt accounts have a payoff range in the switch below.
	    	throw new ExceptionFSTP("Acount name " + accountName + " is not set properly.");
	    }
	    
	    if(account == null) {
	    	throw new ExceptionFSTP("Acount " + accountName + " is not identified.");
	    }

	    // ---- parameter checks
	    // dividend_rate for equity
    	if(accountName.equals(AccountName.ACCOUNT_EQUITY)
    			&& account.getParameter(AccountParam.DVD_RATE) == null) {
	    	throw new ExceptionFSTP("Parameter " + AccountParam.DVD_RATE.getLabel()
	    			+ " is not set for acount " + accountName + ".");
    	}
	    
	    // coupon_rate for debt
	    if(!accountName.equals(AccountName.ACCOUNT_EQUITY)
    			&& account.getParameter(AccountParam.CPN_RATE) == null) {
	    	throw new ExceptionFSTP("Parameter " + AccountParam.CPN_RATE.getLabel()
	    			+ " is not set for acount " + accountName + ".");
    	}
	    
	    // ---- set the parameters
		// book value of the account
	    bookValue = account.getValueBook();
	    
	    // dividend/coupon rate
	    cpnRate = accountName.equals(AccountName.ACCOUNT_EQUITY) ? account.getParameter(AccountParam.DVD_RATE)
	    		: account.getParameter(AccountParam.CPN_RATE);

	    // dividend/coupon frequency
	    frequency = (int) (accountName.equals(AccountName.ACCOUNT_EQUITY) ? account.getParameter(AccountParam.DVD_FREQUENCY)
	    		: account.getParameter(AccountParam.CPN_FREQUENCY)).doubleValue();
	    
	    // payoff range of the account in the capital structure
	    switch(accountName) {
		// Ranges stack by seniority. With senior 60 and subordinated 20: senior gets [0, 60],
		// subordinated gets [60, 80] and equity gets [80, infinity).
		case ACCOUNT_DEBT_SENIOR:
			xmin = 0.0;
			xmax = vSenior;
			
			break;
		case ACCOUNT_DEBT_SUBORDINATED:
			xmin = vSenior;
			xmax = vSenior + vSub;
			
			break;
		// Equity is the open-ended residual claim above all debt.
		default:
			xmin = vSenior + vSub;
			xmax = Double.POSITIVE_INFINITY;
			break;
	    }

	    
	    // ---- set up functions
	    // cpn
	    double cpn = cpnRate * bookValue * frequency * dt;
	    
	    // terminal function
	    terminalFunction	= assetFunctionFactory.getRangeLinearFunction(xmin,xmax);
		
		// discount function
	    discountFunction	= assetFunctionFactory.getDiscountFunction(rf,dt);

		// objective function
	    objectiveFunction	= assetFunctionFactory.getCouponFunction(cpn,frequency,dt);

	}
	
}
