/*
 * Reads the same six positional arguments as FunctionFstpAsset through the inherited
 * setParameters. It then builds the result with FirmFactory.buildFirm, passing a zero between the
 * name and the maturity, in the same way the asset path does.
 */
package torralia.finance.jmc.function.FSTP.irb.asset;

import torralia.finance.FSTP.irb.factory.asset.FirmFactory;

import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Construct a firm-instance
 * 
 *
 */
public class FunctionFstpFirm extends FunctionFstpAsset {

	protected FirmFactory firmFactory;

	public FunctionFstpFirm() {
		super();
		firmFactory = new FirmFactory();
	}

	@Override
	public Object evaluate() throws EvalException {
		setParameters();
		return firmFactory.buildFirm(name, 0, T, rf, states, accounts, params);
	}

	@Override
	public String getUsage() {
		return "Asset FSTP_FIRM(String id, Double T, double rf, Map<String, Double> states, Map<String, Double> accounts, Map<String, Double> params)";
	}

	@Override
	public String getDescription() {
		return "Return a new stand-alone instance of a Firm object.";
	}
}
