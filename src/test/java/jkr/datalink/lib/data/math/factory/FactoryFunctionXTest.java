/*
 * Checks the function factory on single numbers and on coordinate lists: linear and polynomial
 * forms, exp of log as a round trip, a weighted L2 norm, and powers of negative and zero bases.
 */
package jkr.datalink.lib.data.math.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import jkr.datalink.iLib.data.math.function.IFunctionX;

class FactoryFunctionXTest {

	@Test
	void functionsOnR() {
		// The first argument is the intercept and the second the slope, since 1 + 3 × 2 = 7.
		assertEquals(7.0, FactoryFunctionX.getLinear(1.0, 3.0).value(2.0), 1e-12);
		// 1 + 2*3^2
		assertEquals(19.0, FactoryFunctionX.getPolynom(Arrays.asList(1.0, 2.0), Arrays.asList(0.0, 2.0)).value(3.0), 1e-12);
	}

	@Test
	void functionsOnRn() {
		IFunctionX<List<Double>, Double> f = FactoryFunctionX.getLinear(1.0, Arrays.asList(2.0, 3.0));
		// 1 + 2 × 4 + 3 × 5 = 24, so the third coordinate, 6, does not enter the value.
		assertEquals(24.0, f.value(Arrays.asList(4.0, 5.0, 6.0)), 1e-12);
		assertEquals(2, f.getParameter("xdim"));
		// exp(log of the linear function) at (4,5)
		IFunctionX<List<Double>, Double> g = FactoryFunctionX.getComposite(FactoryFunctionX.getExp(), 
				FactoryFunctionX.getComposite(FactoryFunctionX.getLog(), f));
		assertEquals(24.0, g.value(Arrays.asList(4.0, 5.0)), 1e-9);
		// The result is minus the length of (3, 4): −√(9 + 16) = −5.
		assertEquals(-5.0, FactoryFunctionX.getNormL2(Arrays.asList(1.0, 1.0)).value(Arrays.asList(3.0, 4.0)), 1e-12);
	}

	@Test
	void powersOfNegativeAndZeroBases() {
		assertEquals(9.0, FactoryFunctionX.getPow(2.0).value(-3.0), 1e-12);
		assertEquals(1.0, FactoryFunctionX.getPow(0.0).value(0.0), 1e-12);
		// Each coordinate is raised to its own power and the results multiplied: (−2)^1 × 3^2 =
		// −18.
		assertEquals(-18.0, FactoryFunctionX.getPow(Arrays.asList(1.0, 2.0)).value(Arrays.asList(-2.0, 3.0)), 1e-12);
	}
}
