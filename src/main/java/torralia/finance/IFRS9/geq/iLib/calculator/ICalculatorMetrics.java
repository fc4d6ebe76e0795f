/*
 * Declares a calculator that takes a list of financial statements through calculate and exposes
 * its results as two maps keyed by string, one of metrics and one of ratios.
 */
package torralia.finance.IFRS9.geq.iLib.calculator;

import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.metrics.IMetric;
import torralia.finance.IFRS9.geq.iLib.account.ratio.IRatio;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;

public interface ICalculatorMetrics {

    public void calculate(List<IFinancialStatement> statements);

    public Map<String, IMetric> getMetrics();

    public Map<String, IRatio> getRatios();

}
