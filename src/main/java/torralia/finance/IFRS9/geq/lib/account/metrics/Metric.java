/*
 * Wraps an Account at level 0 whose name and id come from a MetricName. The no-argument
 * constructor leaves name, id and metricName null until setMetricName runs, which keeps name in
 * step for name-keyed maps such as FinancialStatement's metrics.
 */
package torralia.finance.IFRS9.geq.lib.account.metrics;

import torralia.finance.IFRS9.geq.iLib.account.metrics.IMetric;
import torralia.finance.IFRS9.geq.iLib.account.metrics.MetricName;
import torralia.finance.IFRS9.geq.lib.account.Account;

public class Metric extends Account implements IMetric {

	protected MetricName metricName;

	public Metric() {
		super(0);
	}
	
	public Metric(MetricName metricName) {
		this();
		setMetricName(metricName);
	}

	@Override
	public void setMetricName(MetricName metricName) {
		this.metricName = metricName;
		this.name = metricName.getName();
		this.id = metricName.getId();
	}
		
	@Override
	public MetricName getMetricName() {
		return metricName;
	}
	
	
}
