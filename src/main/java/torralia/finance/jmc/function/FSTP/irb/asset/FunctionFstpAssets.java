/*
 * Variant of the asset function whose second argument is a list of maturities. It builds one Asset
 * at the first maturity. AssetFactory.buildAssets then turns that asset and the full list into an
 * Assets object.
 */
package torralia.finance.jmc.function.FSTP.irb.asset;

import java.util.List;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.Assets;

import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Get a new instance of Assets object
 * 
 *
 */
public class FunctionFstpAssets extends FunctionFstpAsset {

	protected List<Double> Ts;

	@Override
	public Object evaluate() throws EvalException {
		setParameters();
		Asset asset = assetFactory.buildAsset(Asset.class, name, 0,
				T, rf, states, accounts, params);
		return assetFactory.buildAssets(Assets.class, asset,
				Ts);

	}

	@Override
	public String getUsage() {
		return "Assets FSTP_ASSETS(String id, List<Double> Ts, double rf, Map<String, Double> states, Map<String, Double> accounts, Map<String, Double> params)";
	}

	@Override
	public String getDescription() {
		return "Return a new stand-alone instance of a List<Asset> object.";
	}

	/**
	 * Keeps the whole list for buildAssets and uses its first element as T for the template asset.
	 * An empty list makes get(0) throw.
	 */
	@Override
	protected void setMaturity() {
		Ts = (List<Double>) args.get(1);
		T = Ts.get(0);
	}

}
