/*
 * Builds discrete sets on the server from a parameter map and reads their points back with the
 * list-Rn key.
 */
package dalnero.lib.server.xlloop.functions.math.calculus.set;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class SetFunctionsTest {

	@Test
	public void buildSetAndGetItsPoints() throws Exception {
		// AC.data.map pairs a column of keys with a column of values; its text reply is the key
		// passed to the set builder.
		String params = text("AC.data.map", "[x-min;x-max;point-count]", "[0;1;3]");
		String set = text("AC.math.set.build", params);
		// cell midpoints of [0, 1]
		assertArrayEquals(new double[] { 1 / 6.0, 0.5, 5 / 6.0 }, nums("AC.math.set.get", set, "list-Rn"), 1e-9);
		// a key given twice gives a list: a 2 x 3 grid on [-1, 1]^2
		params = text("AC.data.map", "[x-min;x-min;x-max;x-max;point-count;point-count]", "[-1;-1;1;1;2;3]");
		double[] grid = nums("AC.math.set.get", text("AC.math.set.build", params), "list-Rn");
		// Points run with the first coordinate slowest: [-1,1] in 2 cells gives midpoints -0.5 and
		// 0.5, and in 3 cells of width 2/3 gives -2/3, 0 and 2/3.
		assertArrayEquals(new double[] { -0.5, -2 / 3.0, -0.5, 0, -0.5, 2 / 3.0, 0.5, -2 / 3.0, 0.5, 0, 0.5, 2 / 3.0 }, grid, 1e-9);
	}
}
