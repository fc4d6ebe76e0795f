/*
 * Builds a one-period market with two identical firms in JMC code, then checks MarketConverter's
 * tables against StateDistributionConverter, the computed state prices and the firms' values.
 */
package torralia.finance.FSTP.irb.utils.converter;

import static jkr.parser.action.math.RunCodeActionTest.run;
import static jkr.parser.action.math.RunCodeActionTest.var;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import torralia.finance.FSTP.irb.asset.firm.Firm;
import torralia.finance.FSTP.irb.asset.market.Market;

import jkr.core.utils.data.FormatUtils;
import jkr.parser.iLib.math.calculator.ICalculator;

public class MarketConverterTest {

	@Test
	public void marketAndStatePricesTables() throws Exception {
		// Five states from 50 to 150; @ 0 takes the first entry of the list FSTP_MARKETS returns.
		ICalculator c = run("'st' = [\"X-min\" => 50, \"X-max\" => 150, \"X-count\" => 5]; 'pa' = [\"sigma\" => 0.2];"
				+ "'ac' = [\"equity\" => [\"value-book\" => 100, \"dvd-rate\" => 0, \"dvd-frequency\" => 1]];"
				+ "'fp' = [\"a\" => 0, \"b\" => 1, \"sigma\" => 0.1];"
				+ "'m' = FSTP_MARKETS(\"m\", [1], 0.05, 'st', 'ac', 'pa', [\"f1\" => 'ac', \"f2\" => 'ac'], [\"f1\" => 'fp', \"f2\" => 'fp']) @ 0;"
				+ "'sp' = FSTP_CALC(\"market-state-price\") |> [\"param-market\" => 'm']; 'pi' = 'sp' @ [\"field\" => \"prices\"];");
		Market m = (Market) var(c, "m");
		// columns state, value, cdf, pdf of the distribution, then the same of the state prices
		List<List<Object>> out = MarketConverter.marketToArray(m);
		// Column 7, the state-price pdf, must match column 3 of the state-price distribution table
		// and differ from the distribution's own pdf in column 3.
		assertEquals(StateDistributionConverter.stateDistributionToArray(m.getValue().getStatePrices(), m.getT()).get(3), out.get(7));
		assertNotEquals(out.get(3), out.get(7));

		// rows period, states, state prices, then each firm with its own price
		out = MarketConverter.statePricesToArray(m);
		List<Double> pi = (List<Double>) var(c, "pi");
		// The price of state index 2 sits in row 2, column 4, as text rounded to 5 digits.
		assertEquals(FormatUtils.format(pi.get(2), 5), out.get(2).get(4));
		for (int k = 0; k < 2; k++) {
			Firm firm = m.getFirms().get(k);
			// Firm rows start at row 3 and begin with the firm name and its V0 formatted to 5
			// digits.
			assertEquals(List.of(firm.getName(), FormatUtils.format(firm.getValue().getV0(), 5)), out.get(3 + k).subList(0, 2));
		}
	}
}
