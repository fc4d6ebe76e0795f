/*
 * Reads a field of a calculator as a list of rows: for an AssetTreeCalculator and one of its three
 * per-period fields, the node values of each period become one row, and every other case goes to
 * the parent class.
 */
package torralia.finance.jmc.operation.FSTP.ov;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.ov.calculator.AssetTreeCalculator;

import dalnero.iLib.stats.markov.discrete.calculator.R1.ICalculatorMarkovCtrlR1;
import dalnero.lib.jmc.operator.pair.stats.process.markov.GetCalcDiffusionCtrlR1Key;
import dalnero.lib.jmc.operator.pair.stats.process.markov.GetMarkovR1Key;

/**
 * Reads a field of an asset tree calculator: price-bullet, yield-bullet or price-normalized, one
 * column per period; other fields as for any controlled diffusion calculator.
 */
public class GetCalcAssetTree<N extends State> extends GetCalcDiffusionCtrlR1Key<N> {

	@Override
	public Object transform(ICalculatorMarkovCtrlR1<Double, N> calc, Map<String, Object> params) {
		Object field = params.get(GetMarkovR1Key.KEY_FIELD);
		if (calc instanceof AssetTreeCalculator) {
			AssetTreeCalculator<N> _calc = (AssetTreeCalculator<N>) calc;
			// Fields are matched with equals against the constants, so a null or unknown field
			// leaves values null.
			Map<Integer, Map<N, Double>> values = AssetTreeCalculator.KEY_PRICE_BULLET.equals(field) ? _calc.getPriceBullet()
					: AssetTreeCalculator.KEY_YIELD_BULLET.equals(field) ? _calc.getYieldBullet()
					: AssetTreeCalculator.KEY_PRICE_NORMALIZED.equals(field) ? _calc.getPriceNormalized() : null;
			if (values != null) {
				List<List<Double>> out = new ArrayList<>();
				// Copying into a TreeMap sorts the periods in ascending order: keys 2, 0, 1 give
				// rows for 0, 1 and 2. Within a row, the values keep the node map's own order.
				for (Map<N, Double> period : new TreeMap<>(values).values())
					out.add(new ArrayList<>(period.values()));
				return out;
			}
		}
		// Reached for other calculators, for other fields, or when the matching getter returns
		// null.
		return super.transform(calc, params);
	}

	@Override
	public String getDescription() {
		return "Get a field (price-bullet, yield-bullet, price-normalized, or a field of a diffusion calculator) of an asset tree calculator.";
	}

}
