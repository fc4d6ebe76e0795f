/*
 * Supplies the named standard diffusion models. Each model gets a drift and a volatility
 * Coefficient that read the model's own parameters at every call, so parameters set after creation
 * (through the model or through the functions) still take effect, and a parameter that was never
 * set yields NaN.
 */
package dalnero.lib.stats.markov.factory.diffusion.R1.model;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.stats.markov.diffusion.DiffusionParameter;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModelLibrary;

/**
 * The standard diffusions, with coefficients read from the model parameters (DiffusionParameter
 * labels) when evaluated:
 * BM mu, sigma; GBM mu x, sigma x; OU k (theta - x), sigma; CEV mu x, sigma x^alpha.
 */
public class DiffusionModelLibrary implements IDiffusionModelLibrary {

	public static final String KEY_BM	= "BM";
	public static final String KEY_GBM	= "GBM";
	public static final String KEY_OU	= "OU";
	public static final String KEY_CEV	= "CEV";

	@Override
	public IDiffusionModel getDiffusionModel(String name) {
		// Unknown or null names give null rather than a model.
		if (name == null || !(name.equals(KEY_BM) || name.equals(KEY_GBM) || name.equals(KEY_OU) || name.equals(KEY_CEV)))
			return null;
		DiffusionModel model = new DiffusionModel();
		model.name = name;
		// Both functions refer back to the same model, which is where they read the name, the
		// controlled flag and the parameters from.
		model.setMuFunction(new Coefficient(model, true));
		model.setSigmaFunction(new Coefficient(model, false));
		return model;
	}

	/**
	 * Drift or volatility of a library model.
	 */
	private static class Coefficient implements IFunctionX<List<Double>, Double> {

		private final DiffusionModel	model;
		private final boolean			isDrift;

		Coefficient(DiffusionModel model, boolean isDrift) {
			this.model = model;
			this.isDrift = isDrift;
		}

		@Override
		public Double value(List<Double> args) {
			// The state sits at index 1 of [t, x, mode], or index 2 of [t, y, x, mode] when the
			// model is controlled.
			double x = args.get(model.isControlled() ? 2 : 1);
			double mu = model.getParameter(DiffusionParameter.mu.getLabel());
			double sigma = model.getParameter(DiffusionParameter.sigma.getLabel());
			switch (model.getName()) {
			case KEY_BM:
				return isDrift ? mu : sigma;
			case KEY_GBM:
				return isDrift ? mu * x : sigma * x;
			case KEY_OU:
				return isDrift ? model.getParameter(DiffusionParameter.k.getLabel())
						* (model.getParameter(DiffusionParameter.theta.getLabel()) - x) : sigma;
			default:
				// Any name other than the first three is CEV, since getDiffusionModel only creates
				// these four.
				return isDrift ? mu * x : sigma * Math.pow(x, model.getParameter(DiffusionParameter.alpha.getLabel()));
			}
		}

		@Override
		public void setParameter(String name, Object value) throws ClassCastException {
			// Writes into the shared model, so setting it on the drift also changes the
			// volatility.
			model.setParameter(name, ((Number) value).doubleValue());
		}

		@Override
		public Object getParameter(String name) {
			// The argument count matching the index layout above; any other name gives null.
			return name.equals("xdim") ? (model.isControlled() ? 3 : 2) : null;
		}
	}
}
