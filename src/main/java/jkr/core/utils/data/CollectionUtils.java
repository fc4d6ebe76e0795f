package jkr.core.utils.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches in collections.
 */
public class CollectionUtils {

	/**
	 * Index of the value of the list nearest to x (the first one on a tie).
	 */
	public static int searchNumericNeighborIndex(Double x, List<Double> list) {
		int index = -1;
		double dmin = Double.POSITIVE_INFINITY;
		for (int i = 0; i < list.size(); i++) {
			double d = Math.abs(list.get(i) - x);
			if (d < dmin) {
				dmin = d;
				index = i;
			}
		}
		return index;
	}

	/**
	 * For each coordinate i of x, the index of the nearest value in grid.get(i).
	 */
	public static List<Integer> searchNumericNeighborIndex(List<Double> x, List<List<Double>> grid) {
		List<Integer> indices = new ArrayList<Integer>();
		for (int i = 0; i < grid.size() && i < x.size(); i++)
			indices.add(searchNumericNeighborIndex(x.get(i), grid.get(i)));
		return indices;
	}

	/**
	 * Indices of the neighbours of x in the list: the greatest element not above x, then the
	 * least element not below x. When x is outside the range, both are the nearest end.
	 */
	public static <T extends Comparable<? super T>> List<Integer> searchComparableNeighborIndex(T x, List<T> list) {
		int lower = -1, upper = -1;
		for (int i = 0; i < list.size(); i++) {
			T xi = list.get(i);
			if (xi.compareTo(x) <= 0 && (lower < 0 || xi.compareTo(list.get(lower)) > 0))
				lower = i;
			if (xi.compareTo(x) >= 0 && (upper < 0 || xi.compareTo(list.get(upper)) < 0))
				upper = i;
		}
		List<Integer> indices = new ArrayList<Integer>();
		indices.add(lower >= 0 ? lower : upper);
		indices.add(upper >= 0 ? upper : lower);
		return indices;
	}
}
