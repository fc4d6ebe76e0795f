package torralia.finance.HW.Derivatives2003.lib.ch23_srm.index;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

public class YieldIndexCalculatorTest {

	@Test
	public void gapsFollowTheDriftAndAnEmptyColumnStaysMissing() {
		YieldIndexCalculator calc = new YieldIndexCalculator(3);
		calc.setYieldActualData(List.of(List.of(0.05, 0.04, 0.0), List.of(0.06, 0.0, 0.0), List.of(0.07, 0.06, 0.0)));
		calc.estimateYieldIndex();
		// the drift is 0.01 a step, so the gap in column 1 is 0.05; column 2 has no observation
		List<List<Double>> y = calc.getYieldEstimatedData();
		assertEquals(0.05, y.get(1).get(1), 1e-12);
		assertEquals(List.of(0.0, 0.0, 0.0), List.of(y.get(0).get(2), y.get(1).get(2), y.get(2).get(2)));
	}
}
