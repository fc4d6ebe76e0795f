/*
 * Builds an AssetTree from an asset. The diffusion model has drift rf minus the asset return and
 * uses the value's sigma. The tree starts at V0, takes the V1 values as states and is built by the
 * inherited tree builder. setDefaultParameters supplies the void mode and the absorbing exercise
 * mode that the build uses. The asset is then attached to the finished tree, where
 * AssetTreeCalculator reads it.
 */
package torralia.finance.FSTP.ov.factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.AssetValue;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.ov.process.AssetTree;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.diffusion.R1.FactoryDiffusionCtrlR1;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModel;

public class AssetTreeFactory extends FactoryDiffusionCtrlR1<State> {

	
	public AssetTreeFactory(IFactoryDiffusionR1<State> factoryDiffusionR1) {
		super(factoryDiffusionR1);
	}

	/**
	 * Build an asset markov chain tree.
	 * 
	 * @param dt
	 * @param asset
	 * @param params
	 * 
	 * @return the asset tree
	 * @throws MarkovException 
	 */
	public AssetTree buildAssetTree(final Double dt, final Asset asset, final Map<String,Object> params) throws MarkovException {
		
		AssetValue value = asset.getValue();
		
		// set up model
		double rf = asset.getRf();
		// The return q is subtracted from rf, so the model drift is rf - q.
		double q = asset.getReturn();
		double sigma = value.getSigma();
		
		IDiffusionModel model = getDiffusionModel(rf-q,sigma);

		// build a tree
		double V0 = value.getV0();
		
		Map<State, Double> V1 = value.getV1();
		
		// States follow the iteration order of the V1 map, and its keys are dropped.
		List<Double> states = new ArrayList<>();
		
		for(Double V1i : V1.values()) {
			states.add(V1i);
		}
		
		// The mode, action and transition fields passed here are inherited and filled in by
		// setDefaultParameters. The cast expects the tree that newMarkovTree creates.
		AssetTree tree = (AssetTree) super.buildMarkovTree(asset.getName(), asset.getT(),
		        dt, V0, states, modeVoid, modes, isAbsorbingMode,
		        stateActionVoid, stateActions, modeActionVoid, modeActions,
		        model, modeTransitionProbability, params);
		
		// AssetTreeCalculator reads rf, maturity and accounts through the tree's getAsset, so the
		// asset must be set here.
		tree.setAsset(asset);
		
		return(tree);
	}

	@Override
	protected ITreeDiffusionR1<State> newMarkovTree() {
		State root = new State();
	    
	    return(new AssetTree(root, diffusionModel));
	}

	/**
	 * set default parameters
	 */
	@Override
	protected void setDefaultParameters() {
		// Calling super first sets the inherited defaults. Its transition probabilities are then
		// cleared and replaced by the two-mode matrix below.
		super.setDefaultParameters();

		// ---- 2 mode transition matrix	
		modeTransitionProbability.clear();
		
		modeVoid 	= -1;
		int modeExercise = 1;
		
		modeActionVoid = -1;
		int modeActionExercise = 1;

		modes = Arrays.asList(modeVoid,modeExercise);
		modeActions = Arrays.asList(modeActionVoid,modeActionExercise);
		
		stateActionVoid	= -1.0;
		// With the void action as the only state action, the tree's one real choice is the mode
		// action: void or exercise.
		stateActions	= Arrays.asList(stateActionVoid);
		
		// exercise mode is absorbing
		isAbsorbingMode.put(modeVoid, false);
		// Exercise as an absorbing mode fits AssetFunctionFactory, whose payoff and coupon are 0
		// once mode is 1.0.
		isAbsorbingMode.put(modeExercise, true);

		// set default
		// mode transition matrix
		// void action
		addModeElement(modeActionVoid, modeVoid, modeVoid, 1.0);
		addModeElement(modeActionVoid, modeVoid, modeExercise, 0.0);
		addModeElement(modeActionVoid, modeExercise, modeVoid, 0.0);
		addModeElement(modeActionVoid, modeExercise, modeExercise, 1.0);
		
		// exercise action
		addModeElement(modeActionExercise, modeVoid, modeVoid, 0.0);
		// Under the exercise action both modes move to exercise with probability 1. The
		// void-action rows above form the identity, so each mode stays where it is.
		addModeElement(modeActionExercise, modeVoid, modeExercise, 1.0);
		addModeElement(modeActionExercise, modeExercise, modeVoid, 0.0);
		addModeElement(modeActionExercise, modeExercise, modeExercise, 1.0);

	}

	/**
	 * Set a default price diffusion model with linear drift and volatility.
	 * 
	 * @param mu Drift coefficient
	 * @param sigma Diffusion parameter
	 *
	 * @return the diffusion model
	 */
	protected IDiffusionModel getDiffusionModel(final Double mu, final Double sigma) {
		IDiffusionModel model = new DiffusionModel();
		
		model.setControlled(true);

		// Each function has intercept 0 and one nonzero coefficient, on the third argument, so
		// drift is mu times that argument and volatility is sigma times it.
		IFunctionX<List<Double>,Double> muF = FactoryFunctionX.getLinear(0.0,
				Arrays.asList(0.,0.,mu,0.));
		IFunctionX<List<Double>,Double> sigmaF = FactoryFunctionX.getLinear(0.0,
				Arrays.asList(0.,0.,sigma,0.0));

		// set mu & sigma
		model.setMuFunction(muF);
		model.setSigmaFunction(sigmaF);

		return(model);
	}

}
