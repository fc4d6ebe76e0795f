/*
 * Checks that each MetricName is found again by getMetricName from its own id.
 */
package torralia.finance.IFRS9.geq.iLib.account.metrics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class MetricNameTest {

	@Test
	public void everyMetricResolvesFromItsId() {
		for (MetricName metric : MetricName.values())
			assertEquals(metric, MetricName.getMetricName(metric.getId()));
	}
}
