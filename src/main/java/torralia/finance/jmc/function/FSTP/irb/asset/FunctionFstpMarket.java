/*
 * Builds a market through MarketFactory.buildMarket from the six standard asset arguments plus two
 * optional per-firm maps. setParameters fills the shared fields first. The optional arguments are
 * then read directly from args.
 */
package torralia.finance.jmc.function.FSTP.irb.asset;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.irb.factory.asset.MarketFactory;

import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Construct the market object using the MarketFactory class.
 *
 * 
 *
 */
public class FunctionFstpMarket extends FunctionFstpAsset {

	private MarketFactory mktFactory;

	public FunctionFstpMarket() {
		super();
		mktFactory = new MarketFactory();
	}

	@Override
	public Object evaluate() throws EvalException {

		setParameters();
		// Argument 6 is optional. When fewer than seven arguments are given, an empty
		// LinkedHashMap of firm accounts is passed instead.
		Map<String, Map<String, Object>> firmAccounts = 
				(args.size()>=7) ? (Map<String, Map<String, Object>>) args.get(6) : new LinkedHashMap<String, Map<String, Object>>();
		
		// Argument 7 is checked separately. Because positions are fixed, firm accounts can be
		// supplied without firm parameters, but firm parameters cannot be supplied without the
		// accounts argument in front of them.
		Map<String, Map<String, Double>> firmParams = 
				(args.size()>=8) ? (Map<String, Map<String, Double>>) args.get(7) : new LinkedHashMap<String, Map<String, Double>>(); 
		
		return mktFactory.buildMarket(name,0, T, rf, states, accounts, params,
				firmAccounts, firmParams);
	}

	@Override
	public String getUsage() {
		return "Market FSTP_Market(String id, Double T, double rf, Map<String, Double> states, Map<String, Double> accounts, Map<String, Double> params, "
				+ "Map<Integer, Map<String, Double>> firmAccounts, Map<String, Double> firmParams)";
	}

	@Override
	public String getDescription() {
		return "Return a new stand-alone instance of a Market object.";
	}

}
