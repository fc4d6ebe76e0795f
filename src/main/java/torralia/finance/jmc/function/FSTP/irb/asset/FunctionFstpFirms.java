/*
 * Combines the list-of-maturities parsing from FunctionFstpAssets with firm construction.
 * FirmFactory builds one Firm at the first maturity. AssetFactory.buildAssets then expands that
 * firm over the full maturity list into a Firms object.
 */
package torralia.finance.jmc.function.FSTP.irb.asset;

import torralia.finance.FSTP.irb.asset.firm.Firm;
import torralia.finance.FSTP.irb.asset.firm.Firms;
import torralia.finance.FSTP.irb.factory.asset.FirmFactory;

import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Construct a Firms instance
 * 
 *
 */
public class FunctionFstpFirms extends FunctionFstpAssets {

	protected FirmFactory firmFactory;

	public FunctionFstpFirms() {
		super();
		firmFactory = new FirmFactory();
	}

	@Override
	public Object evaluate() throws EvalException {
		setParameters();
		Firm firm = firmFactory.buildFirm(name, 0, T, rf, states, accounts,
				params);
		// The cast throws ClassCastException unless buildAssets returns a Firms instance for the
		// Firms.class it is given.
		return (Firms) assetFactory.buildAssets(Firms.class, firm, Ts);
	}

	@Override
	public String getUsage() {
		return "Firms FSTP_FIRMS(String id, Double T, double rf, Map<String, Double> states, Map<String, Double> accounts, Map<String, Double> params)";
	}

	@Override
	public String getDescription() {
		return "Return a new stand-alone instance of an Asset object.";
	}
}
