/*
 * Sets the same k, theta and sigma on the Vasicek and CIR models from the library and evaluates
 * drift and volatility at one point.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;

public class DiffusionModelLibraryTest {

	@Test
	public void vasicekAndCirUseTheirParameters() {
		DiffusionModelLibrary library = new DiffusionModelLibrary();
		Map<String, Double> params = Map.of("k", 0.5, "theta", 0.05, "sigma", 0.1);
		// The expected values use 0.04, the second entry: 0.5 × (0.05 − 0.04) = 0.005 for both
		// drifts, and 0.1 × √0.04 = 0.02 for the CIR volatility.
		List<Double> x = List.of(0.0, 0.04);
		IDiffusionModel vasicek = library.getDiffusionModel("Vasicek"), cir = library.getDiffusionModel("CIR");
		vasicek.setParameters(params);
		cir.setParameters(params);
		// drift a (b - x) in both; volatility sigma, or sigma sqrt(x) in CIR
		assertEquals(0.005, vasicek.getMuFunction().value(x), 1e-12);
		assertEquals(0.1, vasicek.getSigmaFunction().value(x), 1e-12);
		assertEquals(0.005, cir.getMuFunction().value(x), 1e-12);
		assertEquals(0.02, cir.getSigmaFunction().value(x), 1e-12);
	}
}
