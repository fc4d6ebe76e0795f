/*
 * Runs Hull library functions in JMC code and checks cash flows, bond terms, prices and yields,
 * and a saving account against values worked out by hand.
 */
package torralia.finance.jmc.function.Hull;

import static jkr.parser.action.math.RunCodeActionTest.run;
import static jkr.parser.action.math.RunCodeActionTest.var;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jkr.parser.iLib.math.calculator.ICalculator;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;

/**
 * The Hull functions in JMC code, run as the console runs them.
 */
public class LibraryFunctionHullTest {

	@Test
	public void cashFlowNpvIrrAndDayCount() throws Exception {
		ICalculator calc = run("'d0' = DATE(\"01/01/2020\"); 'd1' = DATE(\"31/12/2020\");\n"
				+ "'cf' = CASHFLOW(['d0' => -100, 'd1' => 110]);\n"
				+ "'D' = DISCOUNTS(['d0' => 0.05, 'd1' => 0.05], ['d0', 'd1']);\n"
				+ "'npv' = NPV('cf', 'D'); 'irr' = IRR('cf', 'D', 0);\n"
				+ "'yf' = DYCOUNT(\"01/01/2020\", \"01/07/2020\", \"ACT/365\");");
		assertTrue(calc.getExceptions().isEmpty(), calc.getExceptions().toString());
		// One year at 5%: −100 + 110/1.05 ≈ 4.7619.
		assertEquals(-100 + 110 / 1.05, (Double) var(calc, "npv"), 1e-9);
		// 110 = 100 × (1 + 0.10) over one year, so the IRR is 0.10.
		assertEquals(0.10, (Double) var(calc, "irr"), 1e-5);
		// 01/01 to 01/07/2020 is 182 days, since 2020 is a leap year, divided by 365.
		assertEquals(182 / 365.0, (Double) var(calc, "yf"), 1e-12);
	}

	@Test
	public void bondPriceYieldAndDeferral() throws Exception {
		String terms = "\"issue-date\" => \"01/01/2020\", \"maturity-date\" => \"01/01/2023\", \"principal\" => 100,"
				+ " \"coupon-type\" => \"fixed\", \"fixed-rate\" => 0.05, \"day-count\" => \"30/360\", \"frequency\" => 1";
		ICalculator calc = run("'b' = BOND([\"is-compound\" => 0, " + terms + "]);\n"
				+ "'c' = INTERESTDEFERRAL(BOND([" + terms + "]), \"01/01/2022\");\n"
				+ "'par' = BONDPRICE(\"01/01/2020\", \"01/01/2023\", 0.05, 0.05, 1, 1, \"30/360\", 1);\n"
				+ "'clean' = BONDPRICE(\"01/07/2020\", \"01/01/2023\", 0.05, 0.05, 1, 1, \"30/360\", 1);\n"
				+ "'y' = BONDYIELD(\"01/01/2020\", \"01/01/2023\", 0.05, 100, 1, 1, \"30/360\", 0, 0, 1, 1e-9);\n"
				+ "'bcf' = BONDCASHFLOW(0, 4, 100, 0.05, 1, 1, 0, 0, [3 => 0.5], [=>], 0);");
		assertTrue(calc.getExceptions().isEmpty(), calc.getExceptions().toString());
		// Three annual coupons of 5 on 100, with the principal paid with the last; the issue date
		// carries 0.
		assertEquals(List.of(0.0, 5.0, 5.0, 105.0), new ArrayList<>(((ICashFlow) var(calc, "b")).getCashFlow().values()));
		// deferred interest compounds: 5 deferred, then 5% of 105 paid
		assertEquals(List.of(0.0, 0.0, 5.25, 105.0), new ArrayList<>(((ICashFlow) var(calc, "c")).getCashFlow().values()));
		// The coupon equals the yield, so the price at issue is par.
		assertEquals(100.0, (Double) var(calc, "par"), 1e-9);
		// dirty 100 * 1.05^(182/366) less the accrued half coupon
		assertEquals(100 * (Math.pow(1.05, 182 / 366.0) - 0.025), (Double) var(calc, "clean"), 1e-9);
		// BONDYIELD on a price of 100 gives back the 5% coupon rate.
		assertEquals(0.05, (Double) var(calc, "y"), 1e-8);
		Map<?, Map<CashType, Double>> bcf = (Map<?, Map<CashType, Double>>) var(calc, "bcf");
		// At period 3 the total paid of 55 matches 50 + 5: half of the 100 principal with a 5%
		// coupon on 100.
		assertEquals(55.0, bcf.get(3).get(CashType.TOTAL_PAID));
		// isClean given as a Boolean, as from an Excel cell
		calc = run("'clean' = BONDPRICE(\"01/07/2020\", \"01/01/2023\", 0.05, 0.05, 1, 1, \"30/360\", 'c');", Map.of("c", true));
		// The parameters map replaces the formula of 'c' with true, and the price equals the clean
		// price computed above with 1.
		assertEquals(100 * (Math.pow(1.05, 182 / 366.0) - 0.025), (Double) var(calc, "clean"), 1e-9);
	}

	@Test
	public void savingAccountBalance() throws Exception {
		ICalculator calc = run("'a' = ACCOUNTSAVING([\"effectiveDate\" => \"01/01/2020\", \"maturityDate\" => \"01/01/2022\","
				+ " \"depositInitial\" => 1000, \"depositPeriodic\" => 100, \"interestType\" => \"fixed\", \"fixedRate\" => 0.1,"
				+ " \"dayCount\" => \"30/360\", \"paymentFrequency\" => 1]);\n"
				+ "'m1' = ACCOUNTBALANCE('a', \"01/01/2021\"); 'm2' = ACCOUNTBALANCE('a', \"01/01/2022\");");
		assertTrue(calc.getExceptions().isEmpty(), calc.getExceptions().toString());
		// 1000 × 1.1 + 100 = 1200 after the first year.
		assertEquals(1200.0, (Double) var(calc, "m1"), 1e-9);
		// 1200 × 1.1 + 100 = 1420 after the second.
		assertEquals(1420.0, (Double) var(calc, "m2"), 1e-9);
	}

}
