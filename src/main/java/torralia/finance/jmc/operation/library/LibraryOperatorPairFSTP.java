/*
 * Builds the FSTP operator library by filling three class-dispatched pair operators and storing
 * each in the inherited library map. registerOperators creates the get, right-eval and
 * right-assign dispatchers and adds handlers for asset, loan, asset tree, CMO and market state
 * price operands. It then publishes each dispatcher under the symbol it reports. A left type can
 * have several handlers that differ only in the class of the right operand.
 */
package torralia.finance.jmc.operation.library;

import java.util.Map;

import torralia.finance.FSTP.calculator.CalculatorFSTP;
import torralia.finance.FSTP.cmo.CMO;
import torralia.finance.FSTP.cmo.calculator.CalculatorCMO;
import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.Assets;
import torralia.finance.FSTP.irb.calculator.price.output.MktStatePrices;
import torralia.finance.FSTP.ov.calculator.AssetTreeCalculator;
import torralia.finance.jmc.operation.FSTP.cmo.GetCMOCalcKey;
import torralia.finance.jmc.operation.FSTP.cmo.GetCMOKey;
import torralia.finance.jmc.operation.FSTP.irb.asset.AssignKeyAsset;
import torralia.finance.jmc.operation.FSTP.irb.asset.AssignKeyAssets;
import torralia.finance.jmc.operation.FSTP.irb.asset.GetAssetKey;
import torralia.finance.jmc.operation.FSTP.irb.asset.GetAssetsIndex;
import torralia.finance.jmc.operation.FSTP.irb.asset.GetAssetsKey;
import torralia.finance.jmc.operation.FSTP.irb.asset.GetAssetsKeys;
import torralia.finance.jmc.operation.FSTP.irb.calculator.EvalCalcFSTP;
import torralia.finance.jmc.operation.FSTP.irb.calculator.GetMktStatePricesKey;
import torralia.finance.jmc.operation.FSTP.ov.EvalCalcAssetTree;
import torralia.finance.jmc.operation.FSTP.ov.GetCalcAssetTree;

import jkr.parser.iLib.math.formula.operator.pair.IOperatorPairClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.AssignRightClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.EvalRightClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.GetClass;
import jkr.parser.lib.jmc.formula.operator.pair.library.LibraryOperatorPair;

/**
 * Registers the get, right-eval and right-assign operators for assets, loans, asset trees, CMOs
 * and market state prices. Each operator is keyed by the classes of its left and right operands.
 */
public class LibraryOperatorPairFSTP extends LibraryOperatorPair {
	
	// fields
	protected IOperatorPairClass get;
	/**
	 * Assigned in registerOperators along with get and assignR; no field here has an initializer.
	 */
	protected IOperatorPairClass evalR;
	protected IOperatorPairClass assignR;
	
	// constructor
	public LibraryOperatorPairFSTP() {
		super();
	}
	
	// methods
	@Override
	protected void registerOperators() {
		// define
		get = new GetClass();
		evalR = new EvalRightClass();
		assignR = new AssignRightClass();

		
		// register operators
		// asset
		get.addOperator(Asset.class, String.class, new GetAssetKey()); // field
		// loan (set of assets)
		get.addOperator(Assets.class, String.class, new GetAssetsKey()); // field
		get.addOperator(Assets.class, Map.class, new GetAssetsKeys()); // field
		// Assets has three get handlers, told apart only by whether the right operand is a String,
		// a Map or a Number.
		get.addOperator(Assets.class, Number.class, new GetAssetsIndex()); // field
		// asset tree
		get.addOperator(AssetTreeCalculator.class, Map.class, new GetCalcAssetTree<>()); // field
		
		// collateralized mortgage obligations
		get.addOperator(CMO.class, Map.class, new GetCMOKey()); // field
		get.addOperator(CalculatorCMO.class, Map.class, new GetCMOCalcKey()); // field
		// market state prices
		get.addOperator(MktStatePrices.class, Map.class, new GetMktStatePricesKey()); // field

		
		// calculator
		evalR.addOperator(CalculatorFSTP.class, Map.class, new EvalCalcFSTP()); // eval
		
		// asset tree
		evalR.addOperator(AssetTreeCalculator.class, Map.class, new EvalCalcAssetTree<>());
		
		// assign assets
		assignR.addOperator(String.class, Asset.class, new AssignKeyAsset());
		assignR.addOperator(String.class, Assets.class, new AssignKeyAssets());
		
		// add
		this.library.put(get.getSymbol(), get);
		this.library.put(evalR.getSymbol(), evalR);
		this.library.put(assignR.getSymbol(), assignR);

	}

}
