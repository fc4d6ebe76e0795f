package torralia.finance.jmc.operation.FSTP.ov;

import java.util.Map;

import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.ov.calculator.AssetTreeCalculator;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * Runs an asset tree calculator on the asset tree under "model" with the other parameters
 * (account-name, is-maximization, ...); the result is the value at the root.
 */
public class EvalCalcAssetTree<N extends State> extends OperatorPair<AssetTreeCalculator<N>, Map<String, Object>, Object> {

	public static final String KEY_MODEL = "model";

	@Override
	public Object transform(AssetTreeCalculator<N> calc, Map<String, Object> params) {
		calc.setModel(params.get(KEY_MODEL));
		calc.setParameters(params);
		return calc.runCalculator(AssetTreeCalculator.METHOD_ASSET_PRICE);
	}

	@Override
	public String getDescription() {
		return "Value a claim on an asset tree: calculator |> [\"model\" => tree, \"account-name\" => name, ...]";
	}

}
