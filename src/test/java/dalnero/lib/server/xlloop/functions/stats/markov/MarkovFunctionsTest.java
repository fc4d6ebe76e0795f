/*
 * Builds a Markov tree and its calculator on the server and reads states, means and distributions
 * back through their keys.
 */
package dalnero.lib.server.xlloop.functions.stats.markov;

import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class MarkovFunctionsTest {

	@Test
	public void treeAndCalculatorThroughTheirKeys() throws Exception {
		// The states are 1 and 2, with transition rows [0.5,0.5] and [0.2,0.8].
		String tree = text("AC.stats.markov.tree", "2", "1", "[1;2]", "[0.5,0.5;0.2,0.8]");
		assertEquals("1\n2", text("AC.stats.markov.getTree", tree, "states"));
		String calc = text("AC.stats.markov.calc", tree);
		// The mean is 1 in period 0, and one step from state 1 gives 0.5*1 + 0.5*2 = 1.5.
		assertEquals("1\n1.5", text("AC.stats.markov.getCalc", calc, "mean"));
		// zero probabilities are shown blank
		assertEquals("1\t0.5\n\t0.5", text("AC.stats.markov.getCalc", calc, "state-distribution"));
	}
}
