package dalnero.lib.server.xlloop.functions.stats.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.utils.ServerObjectConverter;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStatsCalculator;
import dalnero.iLib.stats.basic.calc.ISampleCalculator;
import dalnero.iLib.stats.basic.factory.IFactorySample;
import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStatsCalculator;
import dalnero.lib.server.xlloop.functions.JMathFunctions;
import dalnero.lib.stats.basic.calc.SampleCalculator;
import dalnero.lib.stats.basic.factory.FactorySample;

/*******************************************************************************
 * {@link SampleFunctions} contains general functions used to construct sample
 * objects.
 * 
 ******************************************************************************/
public class SampleFunctions extends JMathFunctions {

	/***************************************************************************
	 * initializes static objects
	 **************************************************************************/
	private static IFactorySample factory = new FactorySample<>();
	/**
	 * These instances are static, so a single instance of each serves every call made through this
	 * class.
	 */
	private static ISampleCalculator sampleCalculator = new SampleCalculator<>();
	private static IMatrixStatsCalculator statsCalculator = new MatrixStatsCalculator();

	/***************************************************************************
	 * Creates {@link ISample} object from an array of values
	 * 
	 * @param values
	 *            array[] of values
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@SuppressWarnings("unchecked")
	@XLFunction(category = "AC.stats.sample", help = "create a sample object from an array[] of values", argHelp = "values - array of values")
	public static <K, V> ISample<K, V> sample(Object[] values) throws ServerException {

		// The cast to ISample<K, V> is unchecked; K and V are not verified at runtime.
		List<Object> _values = ServerObjectConverter.toList(values);
		return (ISample<K, V>) factory.sample(_values);
	}

	/***************************************************************************
	 * Groups data by the sample key. Creates a map <sample key, list of
	 * samples>. The latter stores in the data array each column separately.
	 * 
	 * @param sampleKeys
	 *            array of sample keys (size must match to number of rows in
	 *            sample data)
	 * @param obsKeys
	 *            observation keys (typically represented by data row indices)
	 * @param values
	 *            array of sample data (each data column represents a sample)
	 * @param transpose
	 *            if {@code 1}, then data is transposed prior to grouping
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@SuppressWarnings("unchecked")
	@XLFunction(category = "AC.stats.sample", help = "group data by sample key; create a map: sample key => list of samples that correspond to data array columns", argHelp = {
			"sampleKeys - array of sample keys (size must match to number of rows in sample data)",
			"obsKeys - observation keys (typically represented by data row indices)",
			"values - array of sample data (each data column represents a sample",
			"transpose - if 1, then data is transposed prior to grouping" })
	public static <K, V> Map<Object, List<ISample<K, V>>> group(Object[] sampleKeys, Object[] obsKeys,
			Object[][] values, Number transpose) throws ServerException {

		List<Object> _sampleKeys = ServerObjectConverter.toList(sampleKeys);
		List<Object> _obsKeys = ServerObjectConverter.toList(obsKeys);
		// The factory takes the samples as lists: the data's columns, or its rows when transpose's
		// intValue is 1 or more (so 2 also transposes, while 0.9 does not). A null transpose throws.
		List<List<Object>> _values = ServerObjectConverter.toList(values, (transpose.intValue() < 1));

		return (Map<Object, List<ISample<K, V>>>) factory.sampleMap(_sampleKeys, _obsKeys, _values);
	}

	/***************************************************************************
	 * Function that sorts a sample or groupped samples object in the internal
	 * data
	 * 
	 * @param samples
	 *            (i) {@link ISample} object; or <br>
	 *            (ii) {@link List} of {@link ISample} objects; or <br>
	 *            (iii) a map object: key => {@link List}<{@link ISample}>
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@XLFunction(category = "AC.stats.sample", help = "sort a sample, list of samples, or groupped samples object", argHelp = "samples - (i) ISample object; or (ii) List<ISample> object; or (iii) Map<Object, List<ISample>> object")
	public static <K, V> Object sort(Object samples) throws ServerException {

		// The factory's result is not used: the same object is returned, so any sorting shows up
		// in the argument itself. An object of another type is returned unchanged, with no error.
		if (samples instanceof ISample) {
			factory.sort((ISample<K, V>) samples);
		} else if (samples instanceof List) {
			factory.sort((List<ISample<K, V>>) samples);
		} else if (samples instanceof Map) {
			factory.sort((Map) samples);
		}
		return samples;
	}

	/***************************************************************************
	 * Removes non-numeric values from the sample
	 * 
	 * @param samples
	 *            (i) {@link List} of {@link ISample} objects; or <br>
	 *            (ii) a map object: key => {@link List}<{@link ISample}>
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@XLFunction(category = "AC.stats.sample", help = "remove non-numeric values from the sample", argHelp = "samples - (i) a list of sample objects or (ii) a map key => list<ISample> of sample objects")
	public static <K, V> Object clean(Object samples) throws ServerException {

		// Only a List or a Map is cleaned. A single ISample is returned unchanged.
		if (samples instanceof List) {
			factory.clean((List) samples);
		} else if (samples instanceof Map) {
			factory.clean((Map) samples);
		}
		return samples;
	}

	/***************************************************************************
	 * Returns the size of the sample or list/map of sample objects
	 * 
	 * @param samples
	 *            (i) {@link ISample} object; or <br>
	 *            (ii) {@link List} of {@link ISample} objects; or <br>
	 *            (iii) <k,v> map: k => {@link List}<{@link ISample}>
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@XLFunction(category = "AC.stats.sample", help = "return the size of the sample or list of sample objects", argHelp = "samples - (i) ISample object; or (ii) List<ISample> object; or (iii) map: key => List<ISample>")
	public static <K, V> Object size(Object samples) throws ServerException {

		// An ISample or List gives a single int, and an object of any other type gives 0.
		int n = 0;
		if (samples instanceof ISample) {
			n = factory.size((ISample<K, V>) samples);
		} else if (samples instanceof List) {
			n = factory.size((List<ISample<K, V>>) samples);
		} else if (samples instanceof Map) {
			// A map gives a two-element array instead. Element 0 is the factory's size for the
			// whole map and element 1 is the number of keys. For example, 3 keys gives nm[1] = 3.
			int nm[] = new int[2];
			nm[0] = factory.size((Map<Object, List<ISample<K, V>>>) samples);
			nm[1] = ((Map<Object, List<ISample<K, V>>>) samples).size();
			return nm;
		}
		return n;
	}

	/***************************************************************************
	 * Returns list of keys after performing
	 * {@link #group(Object[], Object[], Object[][], Number)} function
	 * 
	 * @param samples
	 *            samples groupped into the <k,v> map object ({@code k=} sample
	 *            key; {@code v=} {@link List}<{@link ISample}>
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@XLFunction(category = "AC.stats.sample", help = "return list of keys after performing group(...) function", argHelp = "samples - samples groupped into the sample key => List<ISample> map object")
	public static <K, V> Object keys(Map<Object, List<ISample<K, V>>> samples) throws ServerException {

		// The keys are copied into a new list, so the result does not change if the map changes
		// later. Their order follows the map's iteration order.
		return new ArrayList<>(samples.keySet());
	}

	/***************************************************************************
	 * Returns the specified moment set for a sample or list of samples.
	 * 
	 * @param samples
	 *            (i) {@link ISample} object; or <br>
	 *            (ii) {@link List} of {@link ISample} objects; or <br>
	 *            (iii) a map object: key => {@link List}<{@link ISample}>
	 * @param type
	 * @param param
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@XLFunction(category = "AC.stats.sample", help = "calculate a moment statistic for a sample, list of samples, or groupped samples object", argHelp = {
			"samples - (i) ISample object; or (ii) List<ISample> object; or (iii) Map<Object, List<ISample>> object",
			"type - moment type", "param - parameter required for calculation of some moments statistics" })
	public static <K, V> Object moment(Object samples, String type, Double param) throws ServerException {

		Object m = null;
		if (samples instanceof ISample) {
			m = sampleCalculator.moment((ISample<K, V>) samples, type, param);
		} else if (samples instanceof List) {
			m = sampleCalculator.moment((List<ISample<K, V>>) samples, type, param);
		} else if (samples instanceof Map) {
			m = sampleCalculator.moment((Map<Object, List<ISample<K, V>>>) samples, type, param);
		}
		// A numeric moment is returned as it is. Any other result is converted to an array so it
		// can be returned to the sheet.
		return (m instanceof Number) ? m : toArray(m);
	}

	/***************************************************************************
	 * Returns the sample mean
	 * 
	 * @param sample
	 *            sample of values
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.sample", help = "return sample mean", argHelp = "sample - sample of values")
	public static Double mean(List<Double> sample) {

		return statsCalculator.mean_x(sample);
	}

	/***************************************************************************
	 * Returns the sample standard deviation
	 * 
	 * @param sample
	 *            sample of values
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.sample", help = "return sample standard deviation", argHelp = "sample - sample of values")
	public static Double stdev(List<Double> sample) {

		return statsCalculator.stdev_x(sample);
	}

	/***************************************************************************
	 * Returns the sample mode
	 * 
	 * @param sample
	 *            sample of values
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.sample", help = "return sample mode", argHelp = "sample - sample of values")
	public static Double mode(List<Double> sample) {

		return statsCalculator.mode_x(sample);
	}

	/***************************************************************************
	 * Function that returns a list-converted sample, sample list, or map
	 * object.
	 * 
	 * @param samples
	 *            (i) {@link ISample} object; or <br>
	 *            (ii) {@link List} of {@link ISample} objects; or <br>
	 *            (iii) a map object: key => {@link List}<{@link ISample}>
	 * @param valuesOnly
	 *            if {@code 1}, then only values are included in the output list.
	 *            Otherwise the observation keys are also included
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@XLFunction(category = "AC.stats.sample", help = "convert to list a sample, list of samples, or groupped samples object", argHelp = {
			"samples - (i) ISample object; or (ii) List<ISample> object; or (iii) Map<Object, List<ISample>> object",
			"valuesOnly - if 1, then only values are included in the output list. Otherwise the observation keys are also included" })
	public static <K, V> Object[][] get(Object samples, Number valuesOnly) throws ServerException {

		// Any valuesOnly whose intValue is above 0 means values only. 0, negatives and fractions
		// below 1 also include the observation keys. A null valuesOnly throws.
		List<List<Object>> out = null;
		if (samples instanceof ISample) {
			out = factory.toList((ISample<K, V>) samples, valuesOnly.intValue() > 0);
		} else if (samples instanceof List) {
			out = factory.toList((List<ISample<K, V>>) samples, valuesOnly.intValue() > 0);
		} else if (samples instanceof Map) {
			out = factory.toList((Map<Object, List<ISample<K, V>>>) samples, valuesOnly.intValue() > 0);
		}
		Object[][] _out = (Object[][]) toArray(out);
		// After transposition each inner list of the factory output becomes a column of the
		// returned table.
		_out = transpose(_out);
		return _out;
	}

}
