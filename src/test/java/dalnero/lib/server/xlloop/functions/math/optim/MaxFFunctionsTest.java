/*
 * Maximises one concave quadratic through the line, box and constrained optimisers on the server
 * and reads each solution with the "solution" key.
 */
package dalnero.lib.server.xlloop.functions.math.optim;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class MaxFFunctionsTest {

	@Test
	public void maximiseQuadOnLineBoxAndConstraint() throws Exception {
		// f(x) = -x1^2 - x2^2 + 2 x1 + 4 x2, maximal at (1, 2)
		String F = text("AC.math.Fn.quad", "[-1,0;0,-1]", "[2;4]", "0");
		String params = text("AC.data.map", "[note]", "[none]");
		double[] expected = { 1, 2 };
		// The maximiser (1,2) lies on the ray from [0;0] through [2;4], at half of that vector.
		String line = text("AC.math.optim.line", F, "[0;0]", "[2;4]", params);
		assertArrayEquals(expected, nums("AC.math.optim.get", line, "solution"), 1e-3);
		// The box [-5,5]^2 contains (1,2).
		String unconstrained = text("AC.math.optim.unconstrained", F, "[0;0]", "[-5;-5]", "[5;5]", params);
		assertArrayEquals(expected, nums("AC.math.optim.get", unconstrained, "solution"), 1e-3);
		// G(x) = 10 - x1 - x2, which is 7 at (1,2).
		String G = text("AC.math.Fn.linear", "10", "[-1;-1]");
		// The constraint keys are passed as a one-cell range, so G is wrapped in brackets.
		String constrained = text("AC.math.optim.constrained", F, "[" + G + "]", "[0;0]", "[-5;-5]", "[5;5]", params);
		// The constrained result is checked with a looser tolerance of 1e-2.
		assertArrayEquals(expected, nums("AC.math.optim.get", constrained, "solution"), 1e-2);
	}
}
