package torralia.finance.FSTP.irb.calculator.index;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * {@code CalculatorNelsonSiegelS}
 *
 * Nelson-Siegel fit with screening: after the first fit, the point with the largest absolute
 * residual is excluded and the curve refitted, screenCount times. The fit of each round gives a
 * short-term yield (level + slope, the limit at tenor 0) and a long-term yield (level).
 *
 */

public class CalculatorNelsonSiegelS extends CalculatorNelsonSiegel {

	protected List<Double> resExcluded = new ArrayList<>();

	protected List<Integer> indexExcluded = new ArrayList<>();

	protected List<Double> yieldsShortTerm = new ArrayList<>();

	protected List<Double> yieldsLongTerm = new ArrayList<>();

	/** index in the screened data => index in the original data */
	protected Map<Integer, Integer> indexMapping = new LinkedHashMap<>();

	public void run(List<Double> tenors, List<Double> yields, String method, int screenCount) {

		resExcluded.clear();
		indexExcluded.clear();
		yieldsShortTerm.clear();
		yieldsLongTerm.clear();
		indexMapping.clear();

		List<Double> _tenors = new ArrayList<>(tenors);
		List<Double> _yields = new ArrayList<>(yields);
		List<Integer> index = new ArrayList<>();
		for (int i = 0; i < tenors.size(); i++) {
			index.add(i);
		}

		for (int k = 0;; k++) {
			level = null;
			run(_tenors, _yields, method);
			if (level != null) {
				yieldsShortTerm.add(level + slope);
				yieldsLongTerm.add(level);
			}
			if (k >= screenCount || residuals.isEmpty()) {
				break;
			}
			int iMax = 0;
			for (int i = 1; i < residuals.size(); i++) {
				if (Math.abs(residuals.get(i)) > Math.abs(residuals.get(iMax))) {
					iMax = i;
				}
			}
			resExcluded.add(residuals.get(iMax));
			indexExcluded.add(index.remove(iMax));
			_tenors.remove(iMax);
			_yields.remove(iMax);
		}

		for (int i = 0; i < index.size(); i++) {
			indexMapping.put(i, index.get(i));
		}

	}

	public List<Double> getResExcluded() {
		return resExcluded;
	}

	public List<Integer> getIndexExcluded() {
		return indexExcluded;
	}

	public List<Double> getYieldsShortTerm() {
		return yieldsShortTerm;
	}

	public List<Double> getYieldsLongTerm() {
		return yieldsLongTerm;
	}

	public Map<Integer, Integer> getIndexMapping() {
		return indexMapping;
	}

}
