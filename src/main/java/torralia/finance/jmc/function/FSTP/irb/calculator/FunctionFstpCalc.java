/*
 * Turns a string key in the first argument into a new calculator: market state prices, market
 * index, bond price, or an asset tree calculator over State. Each call returns a fresh object, so
 * separate evaluations never share calculator state.
 */
package torralia.finance.jmc.function.FSTP.irb.calculator;

import torralia.finance.FSTP.irb.calculator.index.CalculatorMktIndex;
import torralia.finance.FSTP.irb.calculator.price.CalculatorBondPrice;
import torralia.finance.FSTP.irb.calculator.price.CalculatorMktStatePrices;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.ov.calculator.AssetTreeCalculator;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * Get a specific instance of the FSTP calculator that is created from a given
 * key.
 *
 */
public class FunctionFstpCalc extends Function {

	/**
	 * Keys are compared with equals, so a match must be exact, including case.
	 */
	private String TYPE_MKT_STATE_PRICE = "market-state-price";
	private String TYPE_MKT_INDEX = "market-index";
	private String TYPE_DEBT_PRICE = "debt-price";

	@Override
	public Object evaluate() throws EvalException {
		String type = (String) args.get(0);
		// A null key throws NullPointerException here, because equals is called on the argument.
		if (type.equals(TYPE_MKT_STATE_PRICE)) {
			return new CalculatorMktStatePrices(); 
		}
		else if (type.equals(TYPE_MKT_INDEX)) {
			return new CalculatorMktIndex(); 
		}
		else if (type.equals(TYPE_DEBT_PRICE)) {
			return new CalculatorBondPrice(); 
		}
		else if (type.equals(AssetTreeCalculator.METHOD_ASSET_PRICE)) {
			return new AssetTreeCalculator<State>();
		}
		else {
			// An unknown key returns null rather than throwing an EvalException.
			return null;
		}
		
	}

	@Override
	public String getUsage() {
		return "CalculatorFSTP FSTP_CALC(String key);";
	}

	@Override
	public String getDescription() {
		return "Return a specific instance of the FSTP calculator that is created from a given key.";
	}

}
