package torralia.finance.lib.server.functions.FSTP.cmo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static torralia.finance.lib.server.FinanceServerTest.text;

import org.junit.jupiter.api.Test;

public class CMOFunctionsTest {

	static String tranches(int principalB) {
		return "[pool,100;A,60,pool,1,1,pool,1,1;B," + principalB + ",pool,2,1,pool,2,1]";
	}

	@Test
	public void modelCalcGetAndValidate() throws Exception {
		String cmo = text("AC.finance.cmo.model", "cmo", "0.05", "2", tranches(40));
		// rates exp(ln 0.1) and exp(ln 0.2): per period the pool loses 10% (the junior B first) and
		// amortizes 20% (the senior A first)
		String calc = text("AC.finance.cmo.calc", cmo, "[1;0.5]", "" + Math.log(0.1), "0", "" + Math.log(0.2), "0", "0");
		String a = text("AC.data.map", "[field;tranche-name]", "[tranche-balances;A]");
		assertEquals("40\t26", text("AC.finance.cmo._get", calc, a, "0").replaceAll("\\.0+\\d*", ""));
		String npv = text("AC.data.map", "[ranking;field;period]", "[ranking-loss;cmo-values-npv;1]");
		// payouts (coupon + amortization) A: 3 + 20, then 2 + 14 at half; B: 2, then 1.5 at half
		assertEquals("33.75\t\n31\t2.75", text("AC.finance.cmo.get", cmo, npv));
		String bal = text("AC.data.map", "[ranking;field;period]", "[ranking-amortization;cmo-balances;1]");
		assertEquals("70\t\n40\t30", text("AC.finance.cmo.get", cmo, bal).replaceAll("\\.0+\\d*", ""));
		assertEquals("", text("AC.finance.cmo.validate", calc));
		String summary = text("AC.data.map", "[field;tranches;tranches]", "[summary;A;B]");
		assertEquals("tranche\tprincipal\tbalance-end\tlosses\tamortization\tcoupons\tpayouts\tNPV\nA\t60\t26\t0\t34\t5\t39\t31\n"
				+ "B\t40\t23\t17\t0\t3.5\t3.5\t2.75", text("AC.finance.cmo.get", calc, summary).replaceAll("\\.0+\\d*", ""));
		// Monte Carlo with zero standard deviations gives the same values
		text("AC.finance.cmo.calc", cmo, "[1;0.5]", "" + Math.log(0.1), "0", "" + Math.log(0.2), "0", "3");
		assertEquals("33.75\t\n31\t2.75", text("AC.finance.cmo.get", cmo, npv));

		String broken = text("AC.finance.cmo.calc", text("AC.finance.cmo.model", "cmo", "0.05", "2", tranches(30)), "[1;1]", "0", "0", "0", "0", "0");
		assertEquals("pool: principal 100.0 is not the sum 90.0 of its children in the loss ranking\n"
				+ "pool: principal 100.0 is not the sum 90.0 of its children in the amortization ranking",
				text("AC.finance.cmo.validate", broken));
	}

	@Test
	public void valueAsAFunctionOfOneRate() throws Exception {
		String calc = text("AC.finance.cmo.calc", text("AC.finance.cmo.model", "cmo", "0.05", "2", tranches(40)), "[1;0.5]",
				"" + Math.log(0.1), "0", "" + Math.log(0.2), "0", "0");
		String loss = text("AC.finance.cmo.F", calc, text("AC.data.map", "[tranche-name]", "[A]"));
		String amort = text("AC.finance.cmo.F", calc, text("AC.data.map", "[tranche-name;variable]", "[A;amortization-rate]"));
		// A's NPV at amortization 20%: 23 + 18/2 without losses, 23 + 16/2 at loss 10% (as calc gives);
		// at loss 10% without amortization 3 + 3/2; the other function's evaluations change neither
		assertEquals("32\n31\n32", text("AC.math.F1.eval", loss, "[0;0.1]", "0"));
		assertEquals("31\n4.5", text("AC.math.F1.eval", amort, "[0.2]", "0"));
		assertEquals("32\n31\n32", text("AC.math.F1.eval", loss, "[0;0.1]", "0"));
	}
}
