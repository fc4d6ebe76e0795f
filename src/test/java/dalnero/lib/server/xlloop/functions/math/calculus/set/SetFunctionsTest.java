package dalnero.lib.server.xlloop.functions.math.calculus.set;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class SetFunctionsTest {

	@Test
	public void buildSetAndGetItsPoints() throws Exception {
		String params = text("AC.data.map", "[x-min;x-max;point-count]", "[0;1;3]");
		String set = text("AC.math.set.build", params);
		// cell midpoints of [0, 1]
		assertArrayEquals(new double[] { 1 / 6.0, 0.5, 5 / 6.0 }, nums("AC.math.set.get", set, "list-Rn"), 1e-9);
	}
}
