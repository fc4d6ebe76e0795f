/*
 * Runs FSTP code through the console helpers and checks bond pricing, Black–Scholes values, CMO
 * tranche balances, and the asset, firm and market objects with their state prices against values
 * worked out by hand.
 */
package torralia.finance.jmc.function.FSTP;

import static jkr.parser.action.math.RunCodeActionTest.run;
import static jkr.parser.action.math.RunCodeActionTest.var;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.firm.Firms;
import torralia.finance.FSTP.irb.asset.market.Market;

import jkr.parser.iLib.math.calculator.ICalculator;

/**
 * The FSTP functions and operators run as JMC code, as the console runs them.
 */
public class LibraryFunctionFSTPTest {

	/**
	 * Fails with the value and the calculator's exceptions when the variable is not a number, so a
	 * formula error shows its message.
	 */
	private static double num(ICalculator c, String name) {
		Object v = var(c, name);
		assertTrue(v instanceof Number, name + " = " + v + " " + c.getExceptions());
		return ((Number) v).doubleValue();
	}

	@Test
	public void bondPriceAndYield() throws Exception {
		// A bond whose coupon equals the yield, 0.05, prices at 1; FSTP_YIELD recovers 0.05 from
		// that price and also solves for the yield that gives 0.95.
		ICalculator c = run("'p' = FSTP_BONDPRICE(0.05, 2, 0.05); 'y' = FSTP_YIELD(0.05, 2, 'p', 0, 1); 'y2' = FSTP_YIELD(0.05, 2, 0.95, 0, 1);");
		assertEquals(1.0, num(c, "p"), 1e-12);
		assertEquals(0.05, num(c, "y"), 1e-9);
		// 0.05/(1+y) + 1.05/(1+y)^2 = 0.95
		double y = num(c, "y2");
		assertEquals(0.95, 0.05 / (1 + y) + 1.05 / Math.pow(1 + y, 2), 1e-9);
	}

	@Test
	public void blackScholesCallPutAndPayoff() throws Exception {
		// |> evaluates an option at a value of the named variable: 'C' at S = 100, and 'p', built
		// with sigma 0.3, at sigma 0.2; 'F' is the payoff 'x' − 100 given as a function of 'x'.
		ICalculator c = run("'C' = BS_OPTION(\"call\", \"S\", 100, 100, 0.05, 0, 0.2, 1); 'c' = 'C' |> 100;"
				+ "'p' = BS_OPTION(\"put\", \"sigma\", 100, 100, 0.05, 0, 0.3, 1) |> 0.2;"
				+ "'x' = 0; 'g' = 'x' - 100; 'F' = FX('g', 'x'); 'f' = BS_OPTION('F', \"S\", 100, 100, 0.05, 0, 0.2, 1) |> 100;");
		assertEquals(10.4506, num(c, "c"), 1e-4);
		// 5.5735 is the put at sigma 0.2, matching the call: 10.4506 − 5.5735 = 4.8771 ≈ 100 −
		// 100e^−0.05.
		assertEquals(5.5735, num(c, "p"), 1e-4);
		// put-call parity, and the forward payoff S_T - K is worth S - K e^{-rT}
		assertEquals(100 - 100 * Math.exp(-0.05), num(c, "c") - num(c, "p"), 1e-9);
		assertEquals(100 - 100 * Math.exp(-0.05), num(c, "f"), 1e-6);
	}

	@Test
	public void cmoBalancesAndValues() throws Exception {
		ICalculator c = run("'t' = [[\"name-tranche\" => \"pool\", \"amount-principal\" => 100],"
				+ " [\"name-tranche\" => \"A\", \"amount-principal\" => 60, \"parent-loss\" => \"pool\", \"rank-loss\" => 1, \"parent-amortization\" => \"pool\", \"rank-amortization\" => 1],"
				+ " [\"name-tranche\" => \"B\", \"amount-principal\" => 40, \"parent-loss\" => \"pool\", \"rank-loss\" => 2, \"parent-amortization\" => \"pool\", \"rank-amortization\" => 2]];"
				+ "'cmo' = FSTP_CMO(\"cmo\", 0.05, 2, 't'); 'calc' = FSTP_CALCCMO('cmo', 0, 0.1, 0, 0.2, 0, 0);"
				+ "'s' = 'calc' @ [\"field\" => \"summary\", \"tranches\" => [\"A\", \"B\"]];"
				+ "'b' = 'cmo' @ [\"ranking\" => \"ranking-amortization\", \"field\" => \"cmo-balances\", \"period\" => 2];");
		// period 1: pool 100 loses 10 (to the junior B) and amortizes 20 (to the senior A);
		// period 2: pool 70 loses 7 and amortizes 14; coupons 5% of the opening balances
		assertEquals(List.of(List.of(49.0), List.of(26.0, 23.0)), var(c, "b"), c.getExceptions().toString());
		List<?> s = (List<?>) var(c, "s");
		// In A's row, 34 = 20 + 14 amortized, 5 = 3 + 2 in coupons, and 39 = 34 + 5.
		assertEquals(List.of("A", 60.0, 26.0, 0.0, 34.0, 5.0, 39.0, 39.0), s.get(1));
		// In B's row, 17 = 10 + 7 in losses, and 3.5 = 2 + 1.5 in coupons on 40 and then 30.
		assertEquals(List.of("B", 40.0, 23.0, 17.0, 0.0, 3.5, 3.5, 3.5), s.get(2));
	}

	/**
	 * Book values 60, 20 and 20 add up to 100, with no coupons or dividends, over five states from
	 * 50 to 150.
	 */
	private static final String ASSET = "'st' = [\"X-min\" => 50, \"X-max\" => 150, \"X-count\" => 5]; 'pa' = [\"sigma\" => 0.2];"
			+ "'ac' = [\"debt-senior\" => [\"value-book\" => 60, \"cpn-rate\" => 0, \"cpn-frequency\" => 1],"
			+ " \"debt-subordinated\" => [\"value-book\" => 20, \"cpn-rate\" => 0, \"cpn-frequency\" => 1],"
			+ " \"equity\" => [\"value-book\" => 20, \"dvd-rate\" => 0, \"dvd-frequency\" => 1]];";

	@Test
	public void assetsFirmsMarketsAndStatePrices() throws Exception {
		ICalculator c = run(ASSET + "'as' = FSTP_ASSETS(\"a\", [1, 2], 0.05, 'st', 'ac', 'pa'); 'a1' = 'as' @ 1;"
				+ "'fs' = FSTP_FIRMS(\"f\", [1, 2], 0.05, 'st', 'ac', 'pa');"
				+ "'fp' = [\"a\" => 0, \"b\" => 1, \"sigma\" => 0.1];"
				+ "'ms' = FSTP_MARKETS(\"m\", [1, 2], 0.05, 'st', 'ac', 'pa', [\"f1\" => 'ac', \"f2\" => 'ac'], [\"f1\" => 'fp', \"f2\" => 'fp']);"
				+ "'m1' = 'ms' @ 1; 'sp' = FSTP_CALC(\"market-state-price\") |> [\"param-market\" => 'm1']; 'pi' = 'sp' @ [\"field\" => \"prices\"];");
		Asset a1 = (Asset) var(c, "a1");
		assertEquals("a-1", a1.getName());
		// @ 1 takes the second entry of the list built for [1, 2], named a-1 with T 2.
		assertEquals(2.0, a1.getT());
		assertEquals(2, ((Firms) var(c, "fs")).getAssets().size());
		Market m1 = (Market) var(c, "m1");
		assertEquals(2, m1.getFirms().size());
		// the bond paying 1 in every state is worth 1/(1+rf); a firm is worth its state-priced values
		List<Double> pi = (List<Double>) var(c, "pi");
		// The state prices sum to 1/1.05 ≈ 0.95238.
		assertEquals(1 / 1.05, pi.stream().mapToDouble(Double::doubleValue).sum(), 1e-9);
		List<Double> V1 = new java.util.ArrayList<>(m1.getFirms().get(0).getValue().getV1().values());
		double V0 = 0;
		for (int i = 0; i < V1.size(); i++)
			V0 += V1.get(i) * pi.get(i);
		// V0 = Σ V1(i) × π(i) over the states, taken in the order of getV1's values.
		assertEquals(m1.getFirms().get(0).getValue().getV0(), V0, 1e-9);
	}

	@Test
	public void assetTreeClaimsAddUp() throws Exception {
		// Prefix of an asset-price call on 'tree'; each use appends an account name and the
		// closing bracket.
		String claim = "FSTP_CALC(\"asset-price\") |> [\"model\" => 'tree', \"is-maximization\" => 1, \"account-name\" => ";
		// 'C' is kept as a variable so that the yield field of its last evaluation can be read.
		ICalculator c = run(ASSET + "'a' = FSTP_ASSET(\"a\", 1, 0.05, 'st', 'ac', 'pa'); 'tree' = FSTP_ASSETTREE('a', 0.5);"
				+ "'sen' = " + claim + "\"debt-senior\"]; 'sub' = " + claim + "\"debt-subordinated\"]; 'eq' = " + claim + "\"equity\"];"
				+ "'b' = FSTP_ASSET(\"b\", 1, 0.05, 'st', [\"equity\" => [\"value-book\" => 100, \"dvd-rate\" => 0, \"dvd-frequency\" => 1]], 'pa');"
				+ "'all' = FSTP_CALC(\"asset-price\") |> [\"model\" => FSTP_ASSETTREE('b', 0.5), \"is-maximization\" => 1, \"account-name\" => \"equity\"];"
				+ "'C' = FSTP_CALC(\"asset-price\"); 'v' = 'C' |> [\"model\" => 'tree', \"is-maximization\" => 1, \"account-name\" => \"debt-senior\"];"
				+ "'y' = 'C' @ [\"field\" => \"yield-bullet\"];");
		double sen = num(c, "sen");
		// The senior claim is positive and below 60/1.05 ≈ 57.14, its value with no default.
		assertTrue(sen > 0 && sen < 60 / 1.05, "" + sen);
		// 'b' has the same states and parameters but all 100 of book value as equity, so its
		// equity value equals the three claims of 'a' together.
		assertEquals(num(c, "all"), sen + num(c, "sub") + num(c, "eq"), 1e-9);
		// the senior zero-coupon claim of book value 60 due in 1 year yields 60/price - 1
		List<?> y = (List<?>) var(c, "y");
		// y's first entry is a list whose first value is the yield.
		assertEquals(60 / sen - 1, ((Number) ((List<?>) y.get(0)).get(0)).doubleValue(), 1e-9);
	}
}
