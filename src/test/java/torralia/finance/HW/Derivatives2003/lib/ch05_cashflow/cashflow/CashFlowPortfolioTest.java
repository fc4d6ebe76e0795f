/*
 * Adds two weighted cash flows to a portfolio and checks the kept flows, the merged dates and the
 * summed amounts.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class CashFlowPortfolioTest {

	/**
	 * Each flow pays 100 at issue and c1 at maturity.
	 */
	private static CashFlow cashFlow(Date d0, Date d1, double c1) {
		CashFlow cf = new CashFlow();
		Map<Date, Double> cash = new LinkedHashMap<>();
		cash.put(d0, -100.0);
		cash.put(d1, c1);
		cf.setIssueDate(d0);
		cf.setMaturityDate(d1);
		cf.setCashFlow(cash);
		return cf;
	}

	@Test
	public void weightedCashFlowsAddUpAndAreKept() {
		Date d0 = new Date(0), d1 = new Date(86400000L), d2 = new Date(2 * 86400000L);
		CashFlow a = cashFlow(d0, d2, 110), b = cashFlow(d0, d1, 105);
		CashFlowPortfolio p = new CashFlowPortfolio();
		p.addCashFlow(a, 1);
		p.addCashFlow(b, 0.5);
		assertEquals(List.of(a, b), p.getCashFlowPortfolio());
		assertEquals(List.of(d0, d1, d2), p.getDates());
		// d0: −100 × 1 − 100 × 0.5 = −150; d1: 105 × 0.5 = 52.5; d2: 110 × 1 = 110. The dates come
		// out in time order even though a, added first, ends at d2.
		assertEquals(List.of(-150.0, 52.5, 110.0), List.copyOf(p.getCashFlow().values()));
	}
}
