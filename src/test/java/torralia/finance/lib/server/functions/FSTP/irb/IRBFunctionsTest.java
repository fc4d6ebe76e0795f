/*
 * Checks the yield-curve functions of the finance server by fitting curves whose yields are built
 * exactly from known Nelson-Siegel coefficients, so each fit must give those coefficients back to
 * tight tolerances. curve builds the yields at TENORS, row turns them into text for a range
 * argument, and nums reads a reply range back as doubles. Each calcTS or calcTSN call returns a
 * handle string that later get and _get calls read by field name.
 */
package torralia.finance.lib.server.functions.FSTP.irb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static torralia.finance.lib.server.FinanceServerTest.call;
import static torralia.finance.lib.server.FinanceServerTest.text;

import org.junit.jupiter.api.Test;

import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

import torralia.finance.FSTP.irb.calculator.index.CalculatorNelsonSiegel;

public class IRBFunctionsTest {

	static final double[] TENORS = { 0.5, 1, 2, 3, 5, 7, 10 };

	/** Yields of the Nelson-Siegel curve (Diebold-Li alpha) with level, slope and curvature */
	static double[] curve(double b0, double b1, double b2) {
		double a = CalculatorNelsonSiegel.ALPHA_DIEBOLD_LI;
		double[] y = new double[TENORS.length];
		for (int i = 0; i < TENORS.length; i++) {
			// e is exp(-a t) and l is the slope loading (1 - e)/(a t); the curvature loading is l
			// - e. No tenor is zero, so a t never divides by zero.
			double e = Math.exp(-a * TENORS[i]), l = (1 - e) / (a * TENORS[i]);
			y[i] = b0 + b1 * l + b2 * (l - e);
		}
		return y;
	}

	static String row(double[] y) {
		StringBuilder s = new StringBuilder();
		for (double yi : y)
			s.append(s.length() == 0 ? "" : ",").append(yi);
		return s.toString();
	}

	static double[] nums(XLoper x) {
		XLoper[] cells = ((XLArray) x).array;
		double[] out = new double[cells.length];
		for (int i = 0; i < cells.length; i++)
			out[i] = ((XLNum) cells[i]).num;
		return out;
	}

	@Test
	public void termStructuresGiveBackTheirCoefficients() throws Exception {
		String tenors = "[0.5,1,2,3,5,7,10]";
		double a = CalculatorNelsonSiegel.ALPHA_DIEBOLD_LI;
		double[] y = curve(0.05, -0.02, 0.01);
		String params = text("AC.data.map", "[method;screen-count]", "[Diebold-Li;0]");
		String ts = text("AC.finance.irb.calcTS", "ts", tenors, "[" + row(y) + "]", params);
		// The coefficients come back as alpha first, then level, slope and curvature.
		assertArrayEquals(new double[] { a, 0.05, -0.02, 0.01 }, nums(call("AC.finance.irb.get", ts, "TS-coeffs")), 1e-10);
		assertArrayEquals(y, nums(call("AC.finance.irb.get", ts, "TS-yields-fitted")), 1e-12);
		assertArrayEquals(new double[] { a, 1 }, nums(call("AC.finance.irb._get", ts, "TS-R2", "0")), 1e-10);
		// the same inputs give the cached calculator
		assertEquals(ts, text("AC.finance.irb.calcTS", "ts", tenors, "[" + row(y) + "]", params));

		// with screen-count 1 the bumped yield at index 3 is excluded and the curve found again
		double[] bumped = y.clone();
		// The bump of 0.01 at index 3 (tenor 3) is the one yield the screen must drop.
		bumped[3] += 0.01;
		String screened = text("AC.data.map", "[method;screen-count]", "[Diebold-Li;1]");
		String ts1 = text("AC.finance.irb.calcTS", "ts1", tenors, "[" + row(bumped) + "]", screened);
		assertArrayEquals(new double[] { a, 0.05, -0.02, 0.01 }, nums(call("AC.finance.irb.get", ts1, "TS-coeffs")), 1e-10);
		// Cell (1,0) of the elimination data holds the dropped index, 3.
		assertEquals(3.0, ((XLNum) ((XLArray) call("AC.finance.irb.get", ts1, "TS-elimination-data")).get(1, 0)).num);

		// The ';' in the range makes two curves; their coefficients come back concatenated, four
		// per curve.
		String tsn = text("AC.finance.irb.calcTSN", "tsn", tenors, "[" + row(y) + ";" + row(curve(0.04, 0.01, -0.02)) + "]", params);
		assertArrayEquals(new double[] { a, 0.05, -0.02, 0.01, a, 0.04, 0.01, -0.02 },
				nums(call("AC.finance.irb.get", tsn, "TS-coeffs")), 1e-10);
		assertEquals(tsn, text("AC.finance.irb.calcTSN", "tsn", tenors, "[" + row(y) + ";" + row(curve(0.04, 0.01, -0.02)) + "]", params));
	}

	@Test
	public void severalCurvesGiveEachItsR2() throws Exception {
		// outlier is a clone, so y stays the exact curve for the first row.
		double[] y = curve(0.05, -0.02, 0.01), outlier = y.clone();
		outlier[3] += 0.01;
		String params = text("AC.data.map", "[method;screen-count]", "[Diebold-Li;0]");
		String tsn = text("AC.finance.irb.calcTSN", "tsn2", "[0.5,1,2,3,5,7,10]", "[" + row(y) + ";" + row(outlier) + "]", params);
		// rows curve 1 and 2: the exact curve fits fully, the one with an outlier as it does alone in calcTS
		assertArrayEquals(new double[] { 1, 1, 2, 0.780563457682709 }, nums(call("AC.finance.irb._get", tsn, "TS-R2", "0")), 1e-12);
	}
}
