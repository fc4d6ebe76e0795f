package torralia.finance.lib.server.functions.HW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static torralia.finance.lib.server.FinanceServerTest.call;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.junit.jupiter.api.Test;

import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * The cash flow and short-rate functions through the finance server on loopback, called as Excel
 * calls them.
 */
public class HWFunctionsTest {

	private static double num(XLoper x, int i) {
		return ((XLNum) (x instanceof XLArray ? ((XLArray) x).array[i] : x)).num;
	}

	private static XLoper bondCashFlows(int periods) throws Exception {
		XLoper amort = call("AC.data.map", "[3]", "[0.5]");
		XLoper premiums = call("AC.data.map", "[0]", "[0]");
		return call("AC.finance.cf.bondcashflow", 0, periods, 100, 0.05, 1, 1, 0, 0, amort, premiums, 0);
	}

	@Test
	public void bondCashFlowSchedule() throws Exception {
		XLArray table = (XLArray) call("AC.finance.cf._get", bondCashFlows(4), 0);
		// rows: period, principal outstanding and paid, interest accrued and paid, total paid, redemption value;
		// period 3 repays half the principal, period 4 the rest with the coupon on it
		String[] rows = table.toString().split("\n");
		assertEquals("1	100	0	5	5	5	105", rows[2]);
		assertEquals("3	50	50	5	5	55	105", rows[4]);
		assertEquals("4	50	50	2.5	2.5	52.5	52.5", rows[5]);
	}

	@Test
	public void deferredCompoundedCoupons() throws Exception {
		XLoper none = call("AC.data.map", "[0]", "[0]");
		XLoper cf = call("AC.finance.cf.bondcashflow", 0, 4, 100, 0.05, 1, 1, 3, 1, none, none, 0);
		// coupons deferred to period 3 and compounded: 105 and 110.25 owed, paid at 3 with its coupon, then 5 a period
		String[] rows = call("AC.finance.cf._get", cf, 0).toString().split("\n");
		assertEquals("3	100	0	15.7625	15.7625	15.7625	115.7625", rows[4]);
		assertEquals("4	100	100	5	5	105	105", rows[5]);
	}

	@Test
	public void shortRateTreePricesABond() throws Exception {
		String zeros = "[0,0,0;0,0,0;0,0,0]";
		XLoper mu = call("AC.math.Fn.quad", zeros, "[0,0,0]", 0);
		XLoper sigma = call("AC.math.Fn.quad", zeros, "[0,0,0]", 0.01);
		XLoper tree = call("AC.finance.srm.tree", "t1", 2, 1, 0.05, "[0.04,0.05,0.06]", null, mu, sigma, null, null);
		XLoper calc = call("AC.finance.srm.calc", "c1", tree, bondCashFlows(2), null, "bond-price");
		// from 5% the rate moves to 4%, 5% or 6% with the normal probabilities between midpoints
		double p = new NormalDistribution().cumulativeProbability(-0.5);
		double z1 = p * Math.exp(-0.04) + (1 - 2 * p) * Math.exp(-0.05) + p * Math.exp(-0.06);
		double bullet = Math.exp(-0.05) * z1;
		double price = Math.exp(-0.05) * (5 + 105 * z1);
		assertEquals(price, num(call("AC.finance.srm.get", calc, "bond-price"), 0), 1e-9);
		assertEquals(105 * Math.exp(-0.06), num(call("AC.finance.srm.get", calc, "bond-price"), 1), 1e-9);
		assertEquals(bullet, num(call("AC.finance.srm.get", calc, "bond-price-bullet"), 0), 1e-9);
		double ytm = num(call("AC.finance.srm.get", calc, "bond-ytm"), 0);
		assertEquals(price, 5 * Math.exp(-ytm) + 105 * Math.exp(-2 * ytm), 1e-8);
		assertEquals((1 - bullet) / (Math.exp(-0.05) + bullet), num(call("AC.finance.srm.get", calc, "yield-par"), 0), 1e-12);

		// the Hull-White tree branches by sigma sqrt(3 dt) with probabilities 1/6, 2/3, 1/6
		XLoper hw = call("AC.finance.srm.tree", "t2", 2, 1, 0.05, "[0.04,0.05,0.06]", null, mu, sigma, null,
			call("AC.data.map", "[model]", "[hull-white]"));
		calc = call("AC.finance.srm.calc", "c2", hw, bondCashFlows(2), null, "bond-price");
		double dr = 0.01 * Math.sqrt(3);
		z1 = 0.166 * Math.exp(-0.05 + dr) + 0.668 * Math.exp(-0.05) + 0.166 * Math.exp(-0.05 - dr);
		assertEquals(Math.exp(-0.05) * z1, num(call("AC.finance.srm.get", calc, "bond-price-bullet"), 0), 1e-9);
	}

	@Test
	public void calibrateToFlatCurve() throws Exception {
		XLoper curve = call("AC.data.map", "[1,2,3,5,10]", "[0.05,0.05,0.05,0.05,0.05]");
		XLoper vasicek = call("AC.finance.srm.calibrate", "Vasicek", curve, 0.05);
		XLArray params = (XLArray) call("AC.finance.srm.get", vasicek, "parameters", null);
		// rows a, b, sigma, y0, error: a flat curve is fitted by b = y0 and no volatility
		assertEquals("b", params.get(1, 0).toString());
		assertEquals(0.05, num(params, 3), 1e-6);
		assertEquals(0, num(params, 5), 1e-3);
		assertEquals(0, num(params, 9), 1e-6);
	}

}
