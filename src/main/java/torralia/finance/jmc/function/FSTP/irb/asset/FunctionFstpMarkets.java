/*
 * Builds a Markets collection. Arguments are parsed as in FunctionFstpAssets, with a list of
 * maturities in position 1, and accept the same two optional per-firm maps as FunctionFstpMarket.
 * One Market is built at the first maturity, and MarketFactory.buildAssets expands it over the
 * maturity list.
 */
package torralia.finance.jmc.function.FSTP.irb.asset;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.market.Market;
import torralia.finance.FSTP.irb.asset.market.Markets;
import torralia.finance.FSTP.irb.factory.asset.MarketFactory;

import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Construct the market object using the MarketFactory class.
 * 
 *
 */
public class FunctionFstpMarkets extends FunctionFstpAssets {

	private MarketFactory mktFactory;

	public FunctionFstpMarkets() {
		super();
		mktFactory = new MarketFactory();
	}

	@Override
	public Object evaluate() throws EvalException {

		setParameters();

		// Missing arguments 6 and 7 default to empty LinkedHashMaps, exactly as in the
		// single-market function.
		Map<String, Map<String, Object>> firmAccounts = (args.size() >= 7) ? (Map<String, Map<String, Object>>) args
				.get(6) : new LinkedHashMap<String, Map<String, Object>>();

		Map<String, Map<String, Double>> firmParams = (args.size() >= 8) ? (Map<String, Map<String, Double>>) args
				.get(7) : new LinkedHashMap<String, Map<String, Double>>();


		Market mkt = mktFactory.buildMarket(name, 0, T, rf, states, accounts,
				params, firmAccounts, firmParams);
		// Here buildAssets is called on the market factory rather than on the inherited
		// assetFactory. The cast throws unless the call returns a Markets instance.
		return (Markets) mktFactory.buildAssets(Markets.class, mkt, Ts);
	}

	@Override
	public String getUsage() {
		return "Markets FSTP_MARKETS(double T, double rf, Map<String, Double> states, Map<String, Double> mktAccounts, Map<String, Double> mktParams, "
				+ "Map<Integer, Map<String, Double>> firmAccounts, Map<String, Double> firmParams)";
	}

	@Override
	public String getDescription() {
		return "Construct the market object using the MarketFactory class.";
	}

}
