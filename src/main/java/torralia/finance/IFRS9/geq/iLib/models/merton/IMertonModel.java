/*
 * Declares a model that takes a maturity T, a sigma, a risk-free rate, account values keyed by
 * AccountName and a Black-Scholes model. Through setCapitalPrices and getCapitalStructure, it
 * relates each CapitalType to a portfolio.
 */
package torralia.finance.IFRS9.geq.iLib.models.merton;

import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.models.blackscholes.IBlackScholesModel;
import torralia.finance.IFRS9.geq.iLib.models.derivative.IPortfolio;

public interface IMertonModel {

    public void setMaturity(double T);

    public void setSigma(double sigma);

    public void setRiskFreeRate(double rf);

    public void setAccountData(Map<AccountName, Double> accountData);

    public void setBlackScholesModel(IBlackScholesModel bsModel);

    public void setCapitalPrices();
    
    public Map<CapitalType, IPortfolio> getCapitalStructure();

    public double getMaturity();

    public double getSigma();

    public double getRiskFreeRate();

}
