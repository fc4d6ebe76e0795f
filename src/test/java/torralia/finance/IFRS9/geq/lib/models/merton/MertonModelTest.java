/*
 * Gives the Merton model account balances and Black–Scholes settings, prices its capital
 * structure, and checks the tranche portfolios against the asset value and a call price.
 */
package torralia.finance.IFRS9.geq.lib.models.merton;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import torralia.finance.FSTP.irb.calculator.price.CalculatorBlackScholes;
import torralia.finance.FSTP.ov.option.OptionName;
import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.models.derivative.IDerivative;
import torralia.finance.IFRS9.geq.iLib.models.derivative.IPortfolio;
import torralia.finance.IFRS9.geq.iLib.models.merton.CapitalType;
import torralia.finance.IFRS9.geq.lib.models.blackscholes.BlackScholesModel;

public class MertonModelTest {

	@Test
	public void capitalStructureValuesAddUpToTheAssets() {
		MertonModel model = new MertonModel();
		model.setMaturity(1);
		model.setSigma(0.2);
		model.setRiskFreeRate(0.05);
		model.setBlackScholesModel(new BlackScholesModel());
		Map<AccountName, Double> data = new LinkedHashMap<>();
		data.put(AccountName.DEBT_ST, 30.0);
		data.put(AccountName.DEBT_LT, 50.0);
		data.put(AccountName.RETAINED_EARNINGS, 20.0);
		// The asset value of 100 is 30 + 50 + 20; cash, 999, is not part of it.
		data.put(AccountName.CASH, 999.0);
		model.setAccountData(data);
		model.setCapitalPrices();

		Map<CapitalType, Double> values = new LinkedHashMap<>();
		double total = 0;
		// Each tranche is valued as the sum of weight × price over the derivatives of its
		// portfolio; the tranches split the assets, so their values add up to 100.
		for (Map.Entry<CapitalType, IPortfolio> e : model.getCapitalStructure().entrySet()) {
			double v = 0;
			for (Map.Entry<IDerivative, Double> d : e.getValue().getPortfolioComposition().entrySet())
				v += d.getValue() * d.getKey().getPrice();
			values.put(e.getKey(), v);
			total += v;
		}
		// tranches [0,30], [30,80], [80,80], [80,80] and equity, a call at 80 on assets of 100
		assertEquals(100.0, total, 1e-9);
		// Strike 80 on assets of 100, rate 0.05, no dividend, volatility 0.2, maturity 1.
		assertEquals(new CalculatorBlackScholes().value(OptionName.CALL, 100, 80, 0.05, 0, 0.2, 1), values.get(CapitalType.EQUITY), 1e-12);
		assertEquals(0.0, values.get(CapitalType.DEBT_RELATED), 1e-12);
	}
}
