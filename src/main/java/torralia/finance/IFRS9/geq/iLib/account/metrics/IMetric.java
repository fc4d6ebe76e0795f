/*
 * Extends the account contract so an account also carries a readable, settable MetricName tag.
 */
package torralia.finance.IFRS9.geq.iLib.account.metrics;

import torralia.finance.IFRS9.geq.iLib.account.IAccount;

public interface IMetric extends IAccount {

    void setMetricName(MetricName i_metric_name);

    public MetricName getMetricName();
}
