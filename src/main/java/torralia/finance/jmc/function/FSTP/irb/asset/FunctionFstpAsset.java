/*
 * Formula function that reads six positional arguments (name, maturity, rate, states, accounts,
 * params) into protected fields. It passes them to AssetFactory.buildAsset together with
 * Asset.class and a zero. Subclasses reuse these fields and setParameters. They override
 * setMaturity to change how argument 1 is read, and override evaluate to call a different factory.
 */
package torralia.finance.jmc.function.FSTP.irb.asset;

import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.factory.asset.AssetFactory;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * Get a new instance of Asset object
 * 
 *
 */
public class FunctionFstpAsset extends Function {

	protected AssetFactory assetFactory;

	protected String name;

	protected Double T;

	protected Double rf;

	protected Map<String, Double> states;

	protected Map<String, Double> params;

	protected Map<String, Object> accounts;

	public FunctionFstpAsset() {
		assetFactory = new AssetFactory();
	}

	@Override
	public Object evaluate() throws EvalException {
		setParameters();
		return assetFactory.buildAsset(Asset.class, name, 0, T, rf,
				states, accounts, params);
	}

	@Override
	public String getUsage() {
		return "Asset FSTP_ASSET(String id, Double T, double rf, Map<String, Double> states, Map<String, Double> accounts, Map<String, Double> params)";
	}

	@Override
	public String getDescription() {
		return "Return a new stand-alone instance of an Asset object.";
	}

	/**
	 * Fills the shared fields from args in positional order. Every evaluate calls it first,
	 * because the factory calls read these fields rather than args.
	 */
	protected void setParameters() {
		name = (String) args.get(0);
		setMaturity();
		rf = ((Number) args.get(2)).doubleValue();
		states = (Map<String, Double>) args.get(3);
		accounts = (Map<String, Object>) args.get(4);
		params = (Map<String, Double>) args.get(5);
	}

	/**
	 * Kept as its own method so that subclasses can read argument 1 as a list of maturities
	 * instead of a single number.
	 */
	protected void setMaturity() {
		T = ((Number) args.get(1)).doubleValue();
	}

}
