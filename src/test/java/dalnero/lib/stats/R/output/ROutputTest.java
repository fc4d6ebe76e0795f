/*
 * Builds by hand a JRI object shaped like R's linear-model summary and checks what ROutput derives
 * from it: the coefficient table, single fields reached by a "summary|name" path, keys listed by
 * prefix, residuals with a header, and a statistics table.
 */
package dalnero.lib.stats.R.output;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.rosuda.JRI.REXP;
import org.rosuda.JRI.RList;
import org.rosuda.JRI.RVector;

class ROutputTest {

	/**
	 * Builds an R generic vector, that is a list, from the values, with names matched to the
	 * values by position.
	 */
	private static REXP list(String[] names, REXP... values) {
		RVector v = new RVector();
		v.addAll(Arrays.asList(values));
		v.setNames(names);
		return new REXP(REXP.XT_VECTOR, v);
	}

	@Test
	@SuppressWarnings("unchecked")
	void summaryOfLinearModel() {
		// coefficients: a 2 x 2 matrix stored by column, with row and column names
		REXP dimnames = list(new String[] { "", "" }, new REXP(new String[] { "(Intercept)", "x" }),
				new REXP(new String[] { "Estimate", "Std. Error" }));
		RVector attr = new RVector();
		attr.add(new REXP(new int[] { 2, 2 }));
		attr.add(dimnames);
		attr.setNames(new String[] { "dim", "dimnames" });
		// Stored by column: Estimate is 1.0 and 2.0, Std. Error is 0.1 and 0.2; the attribute list
		// supplies dim and dimnames.
		REXP coefficients = new REXP(REXP.XT_ARRAY_DOUBLE, new double[] { 1.0, 2.0, 0.1, 0.2 },
				new REXP(REXP.XT_LIST, new RList(attr)));
		REXP summary = list(new String[] { "coefficients", "residuals", "df", "r.squared", "adj.r.squared", "sigma", "fstatistic" },
				coefficients, new REXP(new double[] { 0.5, -0.5 }), new REXP(new int[] { 2, 3, 2 }),
				new REXP(new double[] { 0.9 }), new REXP(new double[] { 0.85 }), new REXP(new double[] { 0.3 }),
				new REXP(new double[] { 12.0, 1.0, 3.0 }));
		ROutput out = new ROutput(Map.of("summary", summary));

		// The first row is the column names after an empty corner cell, and each following row is
		// a row name followed by its values as strings.
		assertEquals(Arrays.asList(Arrays.asList("", "Estimate", "Std. Error"), Arrays.asList("(Intercept)", "1.0", "0.1"),
				Arrays.asList("x", "2.0", "0.2")), out.getOutput("table-standard"));
		assertEquals(Arrays.asList(0.9), out.getOutput("summary|r.squared"));
		assertTrue(out.getOutputKeys("summary|").contains("summary|fstatistic"));

		// the header is added on each call, never to the stored residuals
		out.getOutput("residuals");
		assertEquals(Arrays.asList("res", 0.5, -0.5), out.getOutput("residuals"));

		// The statistics table is a list of rows of two strings, a name and a value.
		List<List<String>> stats = (List<List<String>>) out.getOutput("stats");
		assertEquals(Arrays.asList("statistic", "value"), stats.get(0));
		assertEquals("r.squared", stats.get(2).get(0));
		// Six rows in all, the header included; r.squared sits in the second row after the header.
		assertEquals(6, stats.size());
	}
}
