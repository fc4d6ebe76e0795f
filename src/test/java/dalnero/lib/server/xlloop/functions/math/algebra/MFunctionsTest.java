/*
 * Evaluates matrix functions through the server and compares the replies, which TestServer.nums
 * flattens row by row, within 1e-9.
 */
package dalnero.lib.server.xlloop.functions.math.algebra;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class MFunctionsTest {

	@Test
	public void matrixAlgebraThroughTheServer() throws Exception {
		assertArrayEquals(new double[] { -2 }, nums("AC.math.M.det", "[1,2;3,4]"), 1e-9);
		// det is -2, so the inverse is [4,-2;-3,1] / -2 = [-2,1;1.5,-0.5].
		assertArrayEquals(new double[] { -2, 1, 1.5, -0.5 }, nums("AC.math.M.inv", "[1,2;3,4]"), 1e-9);
		assertArrayEquals(new double[] { 1, 3, 2, 4 }, nums("AC.math.M.transpose", "[1,2;3,4]"), 1e-9);
		assertArrayEquals(new double[] { 2, 4, 6, 8 }, nums("AC.math.M.times", "2", "[1,2;3,4]", "[1,0;0,1]"), 1e-9);
		// The expected result [4,5;7,8] is the lower-left 2 x 2 block of the 3 x 3 matrix.
		assertArrayEquals(new double[] { 4, 5, 7, 8 }, nums("AC.math.M.sublist", "[1,2,3;4,5,6;7,8,9]", "1", "0", "2", "1"), 1e-9);
		// The second row is twice the first, so the rank is 1.
		assertArrayEquals(new double[] { 1 }, nums("AC.math.M.rank", "[1,2;2,4]"), 1e-9);
		// The projection onto [1;0] is the matrix [1,0;0,0].
		assertArrayEquals(new double[] { 1, 0, 0, 0 }, nums("AC.math.M.project", "[1;0]"), 1e-9);
		double[] eig = nums("AC.math.M.eig", "[2,0;0,3]");
		// The reply holds the eigenvalues 2 and 3 together with two zeros in no fixed order, so it
		// is sorted before comparing.
		Arrays.sort(eig);
		assertArrayEquals(new double[] { 0, 0, 2, 3 }, eig, 1e-9);
	}
}
