/*
 * Prices a firm's capital classes as call-option spreads on total assets. setAccountData sums the
 * classified account values into totalAssets and builds one portfolio per capital type, in
 * CapitalType.getCapitalTypes() order. Each portfolio is long a call struck at the cumulative
 * total of earlier types and short a call struck at the cumulative total including this type.
 * setCapitalPrices then prices every option with the Black-Scholes model. Maturity is copied into
 * the options when they are built, so setMaturity must come before setAccountData, and sigma, rate
 * and the model must be set before setCapitalPrices.
 */
package torralia.finance.IFRS9.geq.lib.models.merton;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.models.blackscholes.IBlackScholesModel;
import torralia.finance.IFRS9.geq.iLib.models.derivative.IDerivative;
import torralia.finance.IFRS9.geq.iLib.models.derivative.IPortfolio;
import torralia.finance.IFRS9.geq.iLib.models.derivative.option.asset.ICallOption;
import torralia.finance.IFRS9.geq.iLib.models.merton.CapitalType;
import torralia.finance.IFRS9.geq.iLib.models.merton.IMertonModel;
import torralia.finance.IFRS9.geq.lib.models.derivative.Portfolio;
import torralia.finance.IFRS9.geq.lib.models.derivative.option.asset.CallOption;

public class MertonModel implements IMertonModel {
		
	private double maturity;
	private double sigma;
	private double riskFreeRate;
	private double totalAssets;
	private Map<AccountName, Double> accountData;
	private Map<CapitalType, IPortfolio> capitalStructure;
	private IBlackScholesModel blackScholesModel;
	
	public MertonModel() {
		super();
	}

	@Override
	public void setMaturity(double maturity) {
		this.maturity = maturity;
	}

	@Override
	public void setSigma(double sigma) {
		this.sigma = sigma;
	}

	@Override
	public void setRiskFreeRate(double riskFreeRate) {
		this.riskFreeRate = riskFreeRate;
	}

	@Override
	public void setAccountData(Map<AccountName, Double> accountData) {
		// Rebuilds the capital structure right away using the current maturity, so a later
		// setMaturity leaves the options already built unchanged.
		this.accountData = accountData;
		// set capital structure
		setCapitalStructure();
	}

	@Override
	public void setBlackScholesModel(IBlackScholesModel blackScholesModel) {
		this.blackScholesModel = blackScholesModel;
	}
	
	@Override
	public Map<CapitalType, IPortfolio> getCapitalStructure() {
		return capitalStructure;
	}
	
	@Override
	public double getMaturity() {
		return maturity;
	}

	@Override
	public double getSigma() {
		return sigma;
	}

	@Override
	public double getRiskFreeRate() {
		return riskFreeRate;
	}

	@Override
	public void setCapitalPrices() {
		for (CapitalType capitalType : capitalStructure.keySet()) {
			// get portfolio p
			IPortfolio portfolio = capitalStructure.get(capitalType);
			// get composition of portfolio p
			Map<IDerivative, Double> portfolioComposition = portfolio.getPortfolioComposition();
			// for each derivative option d
			for (IDerivative option : portfolioComposition.keySet()) {
				double w = portfolioComposition.get(option);
				// The underlying value is the totalAssets from the last setAccountData call.
				double price = blackScholesModel.getCallOptionPrice((ICallOption) option, totalAssets, riskFreeRate, sigma);
				// determine the price of derivative
				option.setPrice(capitalType.equals(CapitalType.EQUITY) && w < 0 ? 0 : price);
			}
		}
	}
	
	/**
	 * Resets totalAssets first, so repeated setAccountData calls do not accumulate.
	 */
	private void setCapitalStructure() {
		totalAssets = 0;
		Map<CapitalType,Double> _capitalStructure = new LinkedHashMap<>();
		for (AccountName accountName : accountData.keySet()) {
			CapitalType capitalType = CapitalType.getCapitalType(accountName);
			// do not consider undefined account types
			if (capitalType.equals(CapitalType.UNDEF)) {
				continue;
			}
			// Unboxing throws NullPointerException if an account maps to null.
			double vi = accountData.get(accountName);
			totalAssets += vi;
			if (_capitalStructure.containsKey(capitalType)) {
				double V = _capitalStructure.get(capitalType);
				_capitalStructure.put(capitalType, V + vi);
			} else {
				_capitalStructure.put(capitalType, vi);
			}
		}
		
		// initialize threshold levels
		capitalStructure = new LinkedHashMap<>();
		double Kd = 0;
		double Ku = 0;
		for (CapitalType capitalType : CapitalType.getCapitalTypes()) {
			// Example: if types in order are A with 60 and B with 40, A gets strikes 0 and 60 and
			// B gets 60 and 100. A type with no accounts gets equal strikes, a zero-width band.
			Kd = Ku;
			if (_capitalStructure.containsKey(capitalType)) {
				Ku += _capitalStructure.get(capitalType);
			}
			// create a portfolio consisting of two call options
			IPortfolio P = new Portfolio();
			ICallOption Cd = new CallOption(maturity, Kd);
			ICallOption Cu = new CallOption(maturity, Ku);
			P.addDerivative(Cd, 1.0);
			P.addDerivative(Cu, -1.0);
			// add to capital structure
			capitalStructure.put(capitalType, P);
		}
	}

}
