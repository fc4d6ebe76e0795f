package dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet;

import dalnero.iLib.math.calculus.wavelet.function.IWavFunction;

/**
 * Wavelet function made of a wavelet function w and a number a by a rule (w, a, x) -> value.
 */
public class WavFunctionNum implements IWavFunction {

	/** Value of the new function at x */
	public interface Rule {
		double value(IWavFunction w, double a, double x);
	}

	private final IWavFunction w;
	private final double a;
	private final Rule rule;

	public WavFunctionNum(IWavFunction w, Number a, Rule rule) {
		this.w = w;
		this.a = a.doubleValue();
		this.rule = rule;
	}

	@Override
	public Double value(Double x) {
		return rule.value(w, a, x);
	}

	@Override
	public void setParameter(String name, Object value) throws ClassCastException {
		w.setParameter(name, value);
	}

	@Override
	public Object getParameter(String name) {
		return w.getParameter(name);
	}
}
