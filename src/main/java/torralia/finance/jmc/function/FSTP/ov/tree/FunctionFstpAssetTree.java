/*
 * Builds an asset tree for option valuation from an asset, a time step and optional parameters.
 * The work is delegated to a factory created once per function instance and backed by a
 * one-dimensional diffusion factory over State. Markov failures during building are rethrown as
 * evaluation errors carrying the same message.
 */
package torralia.finance.jmc.function.FSTP.ov.tree;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.ov.factory.AssetTreeFactory;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionR1;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.diffusion.R1.FactoryDiffusionR1;

/**
 * Function FSTP AssetTree
 */
public class FunctionFstpAssetTree extends Function {
	
		private AssetTreeFactory factory;

		/**
		 * The factory is built once here and reused by every evaluation of this instance.
		 */
		public FunctionFstpAssetTree() {
			IFactoryDiffusionR1<State> factoryDiffusionR1 = new FactoryDiffusionR1<>();
			factory = new AssetTreeFactory(factoryDiffusionR1);
		}
		

		@Override
		public Object evaluate()  throws EvalException {
			
			Asset asset = (Asset) args.get(0);
			Double dt = ((Number) args.get(1)).doubleValue();
			// The parameter map is optional. With only two arguments an empty map is used; a third
			// argument must be a Map or the cast fails.
			@SuppressWarnings("unchecked")
			Map<String, Object> params = args.size() >= 3 ? 
					(Map<String, Object>) args.get(2) :
					new LinkedHashMap<String, Object>();
				try {
					return factory.buildAssetTree(dt, asset, params);
				} catch (MarkovException e) {
					// Only the message is kept; the original exception is not attached as a cause.
					throw new EvalException(e.getMessage());
				}
			 
					
		}

		@Override
		public String getUsage() {
			return "AssetTree FSTP_ASSETTREE(Asset asset, double dt, Map<String, Object> params);";
		}

		@Override
		public String getDescription() {
			return "Return an asset tree object used for option valuation";
		}
		
		

}
