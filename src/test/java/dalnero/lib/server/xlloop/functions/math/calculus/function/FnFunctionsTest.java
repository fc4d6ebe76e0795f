/*
 * Builds functions on the server, uses their text replies as keys, and passes those keys to the
 * eval functions to check the computed values.
 */
package dalnero.lib.server.xlloop.functions.math.calculus.function;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class FnFunctionsTest {

	@Test
	public void buildFunctionsAndEvaluateThemThroughTheirKeys() throws Exception {
		String sin = text("AC.math.F1.sin");
		assertArrayEquals(new double[] { 0, 1, 0 }, nums("AC.math.F1.eval", sin, "[0;" + Math.PI / 2 + "]", "0"), 1e-9);
		String linear = text("AC.math.F1.linear", "1", "2");
		// The arguments 1 and 2 give 1 + 2x, which is 3 at 1 and 5 at 2.
		assertArrayEquals(new double[] { 3, 5, 1 }, nums("AC.math.F1.eval", linear, "[1;2]", "0"), 1e-9);
		String polynom = text("AC.math.F1.polynom", "[1;2]", "[0;2]");
		// Coefficients [1;2] at powers [0;2] give 1 + 2x^2: 3 at 1 and 9 at 2.
		assertArrayEquals(new double[] { 3, 9, 1 }, nums("AC.math.F1.eval", polynom, "[1;2]", "0"), 1e-9);
		String quad = text("AC.math.Fn.quad", "[1,0;0,1]", "[1;0]", "1");
		// With A = I, b = [1;0] and c = 1, each row is one point of x'Ax + b'x + c: [1,2] gives
		// 1+4+1+1 = 7 and [3,4] gives 9+16+3+1 = 29.
		assertArrayEquals(new double[] { 7, 29 }, nums("AC.math.Fn.eval", quad, "[1,2;3,4]"), 1e-9);
		// one point as a row; a column of points of a 1-D function
		assertArrayEquals(new double[] { 4 }, nums("AC.math.Fn.eval", quad, "[1,1]"), 1e-9);
		// 1 + 2x evaluated on the column of points 1, 2, 3 gives 3, 5, 7.
		assertArrayEquals(new double[] { 3, 5, 7 }, nums("AC.math.Fn.eval", text("AC.math.Fn.linear", "1", "[2]"), "[1;2;3]"), 1e-9);
		String fn = text("AC.math.Fn.linear", "1", "[1;1]");
		// 1 + x1 + x2 gives 1+1+2 = 4 for the first row and 1+3+4 = 8 for the second.
		assertArrayEquals(new double[] { 4, 8 }, nums("AC.math.Fn.eval", fn, "[1,2;3,4]"), 1e-9);
	}
}
