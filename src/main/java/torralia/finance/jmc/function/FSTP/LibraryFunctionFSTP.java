/*
 * Builds the FSTP formula function library: after the base constructor runs, this constructor puts
 * one function instance per name into the inherited functionLibrary map, and a formula must use
 * that name to call it. Each name gets a single instance, which every lookup shares.
 */
package torralia.finance.jmc.function.FSTP;

import torralia.finance.jmc.function.FSTP.cmo.FunctionFstpCMO;
import torralia.finance.jmc.function.FSTP.cmo.FunctionFstpCalcCMO;
import torralia.finance.jmc.function.FSTP.irb.asset.FunctionFstpAsset;
import torralia.finance.jmc.function.FSTP.irb.asset.FunctionFstpAssets;
import torralia.finance.jmc.function.FSTP.irb.asset.FunctionFstpFirm;
import torralia.finance.jmc.function.FSTP.irb.asset.FunctionFstpFirms;
import torralia.finance.jmc.function.FSTP.irb.asset.FunctionFstpMarket;
import torralia.finance.jmc.function.FSTP.irb.asset.FunctionFstpMarkets;
import torralia.finance.jmc.function.FSTP.irb.calculator.FunctionFstpBondPrice;
import torralia.finance.jmc.function.FSTP.irb.calculator.FunctionFstpCalc;
import torralia.finance.jmc.function.FSTP.irb.calculator.FunctionFstpTermStructure;
import torralia.finance.jmc.function.FSTP.irb.calculator.FunctionFstpYield;
import torralia.finance.jmc.function.FSTP.irb.calculator.BS.FunctionOptionBS;
import torralia.finance.jmc.function.FSTP.ov.tree.FunctionFstpAssetTree;

import jkr.parser.lib.jmc.formula.function.library.LibraryFunction;

/**
 * Library of the FSTP formula functions, registered under the names of their usage strings.
 */
public class LibraryFunctionFSTP extends LibraryFunction {

	public LibraryFunctionFSTP() {
		// The base constructor runs first, so a base entry under any of the names below would be
		// replaced by the put that follows.
		super();
		// Asset, firm and market functions are registered in singular and plural pairs, each pair
		// member under its own key.
		functionLibrary.put("FSTP_ASSET", new FunctionFstpAsset());
		functionLibrary.put("FSTP_ASSETS", new FunctionFstpAssets());
		functionLibrary.put("FSTP_FIRM", new FunctionFstpFirm());
		functionLibrary.put("FSTP_FIRMS", new FunctionFstpFirms());
		functionLibrary.put("FSTP_MARKET", new FunctionFstpMarket());
		functionLibrary.put("FSTP_MARKETS", new FunctionFstpMarkets());
		functionLibrary.put("FSTP_CALC", new FunctionFstpCalc());
		functionLibrary.put("FSTP_BONDPRICE", new FunctionFstpBondPrice());
		functionLibrary.put("FSTP_YIELD", new FunctionFstpYield());
		functionLibrary.put("FSTP_CALCTS", new FunctionFstpTermStructure());
		// This key has the BS_ prefix instead of FSTP_, so formulas call it as BS_OPTION.
		functionLibrary.put("BS_OPTION", new FunctionOptionBS());
		functionLibrary.put("FSTP_ASSETTREE", new FunctionFstpAssetTree());
		functionLibrary.put("FSTP_CMO", new FunctionFstpCMO());
		functionLibrary.put("FSTP_CALCCMO", new FunctionFstpCalcCMO());
	}

}
