package dalnero.lib.server.xlloop.functions.stats.markov;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.core.utils.converter.TableConverter;
import jkr.parser.lib.server.exception.ServerException;

import dalnero.iLib.stats.markov.discrete.calculator.R1.ICalculatorMarkovR1;
import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovR1;
import dalnero.iLib.stats.markov.factory.discrete.R1.IFactoryMarkovTreeR1;
import dalnero.lib.jmc.operator.pair.stats.process.markov.GetCalcMarkovR1Key;
import dalnero.lib.jmc.operator.pair.stats.process.markov.GetMarkovR1Key;
import dalnero.lib.server.xlloop.functions.JMathFunctions;
import dalnero.lib.stats.markov.discrete.calculator.R1.CalculatorMarkovR1;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.discrete.R1.FactoryMarkovTreeR1;

/*******************************************************************************
 * {@link MarkovFunctions} contains Markov functions.
 * 
 ******************************************************************************/
public class MarkovFunctions extends JMathFunctions {

	/***************************************************************************
	 * create Markov tree
	 * 
	 * @param T
	 *            number of periods
	 * @param x0
	 *            initial state
	 * @param states
	 *            list/map of states
	 * @param Qx
	 *            transition probabilities
	 * 
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov", //
			help = "create Markov tree", //
			argHelp = { //
					"T - number of periods", //
					"x0 - initial state", //
					"states - list/map of states", //
					"Qx - transition probabilities", //
			})
	public static <N extends IStateMarkovR1> ITreeMarkovR1<N> tree(//
			int T,//
			double x0,//
			Object states,//
			Object Qx //
	) throws ServerException {
		// An empty map is passed instead of null, so the factory always receives a non-null
		// parameter map.
		return tree(T, x0, states, Qx, new LinkedHashMap<String, Object>());
	}

	/***************************************************************************
	 * create Markov tree
	 * 
	 * @param T
	 *            number of periods
	 * @param x0
	 *            initial state
	 * @param states
	 *            list/map of states
	 * @param Qx
	 *            transition probabilities
	 * @param params
	 *            tree parameters
	 * 
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov", //
			help = "create Markov tree", //
			argHelp = { //
					"T - number of periods", //
					"x0 - initial state", //
					"states - list/map of states", //
					"Qx - transition probabilities", //
					"params - tree parameters", //
			})
	public static <N extends IStateMarkovR1> ITreeMarkovR1<N> tree(//
			int T,//
			double x0,//
			Object states,//
			Object Qx,//
			Map<String, Object> params //
	) throws ServerException {

		IFactoryMarkovTreeR1<N> factoryMarkovTreeR1 = new FactoryMarkovTreeR1<>();

		// input states and transition probabilities come from the Excel
		// workbook. If there are any issues within inputs (size, non-numeric
		// values) -> exception
		if (states.toString().equals("#Cannot connect to server")
				|| Qx.toString().equals("#Cannot connect to server")) {
			// If states or Qx holds the text "#Cannot connect to server", null is returned without
			// building a tree. A null states or Qx throws at toString.
			return null;
		} else {
			try {
				return factoryMarkovTreeR1.buildMarkovTree("", T, x0, states, Qx, params);
			} catch (MarkovException e) {
				// Only MarkovException is wrapped into a ServerException carrying its message.
				// Other runtime exceptions pass through unwrapped.
				e.printStackTrace();
				throw new ServerException("Failed to construct Markov tree: exception=" + e.toString());
			}

		}
	}

	/***************************************************************************
	 * create Markov tree calculator
	 * 
	 * @param markovTree
	 *            Markov tree
	 * 
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov", //
			help = "create Markov tree calculator", //
			argHelp = { //
					"M - Markov tree", //
			})
	public static <N extends IStateMarkovR1> ICalculatorMarkovR1<N> calc(//
			ITreeMarkovR1<N> markovTree//
	) {
		// With null params and null methods, only the state distribution is run.
		return calc(markovTree, null, null);
	}

	/***************************************************************************
	 * create Markov tree calculator
	 * 
	 * @param markovTree
	 *            Markov tree
	 * @param params
	 *            calculator parameters
	 * 
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov", //
			help = "create Markov tree calculator", //
			argHelp = { //
					"M - Markov tree", //
					"params - calculator parameters", //
			})
	public static <N extends IStateMarkovR1> ICalculatorMarkovR1<N> calc(//
			ITreeMarkovR1<N> markovTree,//
			Map<String, Object> params//
	) {
		return calc(markovTree, params, null);
	}

	/***************************************************************************
	 * create Markov tree calculator
	 * 
	 * @param markovTree
	 *            Markov tree
	 * @param params
	 *            calculator parameters
	 * @param methods
	 *            list of executed methods
	 * 
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov", //
			help = "create Markov tree calculator", //
			argHelp = { //
					"M - Markov tree", //
					"params - calculator parameters", //
					"methods - list of executed methods", //
			})
	public static <N extends IStateMarkovR1> ICalculatorMarkovR1<N> calc(//
			ITreeMarkovR1<N> markovTree,//
			Map<String, Object> params,//
			List<String> methods//
	) {

		ICalculatorMarkovR1<N> calc = new CalculatorMarkovR1<>();
		calc.setModel(markovTree);

		if (params != null) {
			// A null params leaves the calculator's own parameters untouched.
			calc.setParameters(params);
		}

		// run the state distribution calculator
		calc.runStateDistribution();

		// The state distribution always runs before any named method. Named methods then run in
		// list order. Both branches return the same calculator.
		if (methods != null) {
			for (String method : methods) {
				calc.runCalculator(method);
			}
		} else {
			return calc;
		}

		return calc;
	}

	/***************************************************************************
	 * Get Markov tree field
	 * 
	 * @param markovTree
	 * @param key
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov")
	public static <N extends IStateMarkovR1> Object getTree(//
			ITreeMarkovR1<N> markovTree, //
			String key //
	) throws ServerException {
		// A null params makes getParameters return only the field key and add-headers = false.
		return getTree(markovTree, key, null);
	}

	/***************************************************************************
	 * Get Markov tree field
	 * 
	 * @param markovTree
	 * @param key
	 * @param params
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov")
	public static <N extends IStateMarkovR1> Object getTree(//
			ITreeMarkovR1<N> markovTree, //
			String key, //
			Map<String, Object> params //
	) throws ServerException {

		// transform key into the output
		GetMarkovR1Key<N> getMarkovField = new GetMarkovR1Key<N>();
		// The requested key travels to the transformer as the "field" entry of the parameter map.
		Object out = getMarkovField.transform(markovTree, getParameters(params, key));

		// replace null, NaN and zero values with an empty string
		out = convertOutput(out, Arrays.asList(new Object[] { null, Double.NaN, 0d }));
		return out;
	}

	/***************************************************************************
	 * Get Markov tree calculator field
	 * 
	 * @param calculator
	 * @param key
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov")
	public static <N extends IStateMarkovR1> Object getCalc(//
			ICalculatorMarkovR1<N> calculator, //
			String key //
	) throws ServerException {
		return getCalc(calculator, key, null);
	}

	/***************************************************************************
	 * Get Markov tree calculator field
	 * 
	 * @param calculator
	 * @param key
	 * @param params
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov")
	public static <N extends IStateMarkovR1> Object getCalc(//
			ICalculatorMarkovR1<N> calculator, //
			String key, //
			Map<String, Object> params //
	) throws ServerException {

		// transform key into the output
		GetCalcMarkovR1Key<N> getCalcMarkovField = new GetCalcMarkovR1Key<N>();
		Object out = getCalcMarkovField.transform(calculator, getParameters(params, key));

		// replace null, NaN and zero values with an empty string
		out = convertOutput(out, Arrays.asList(new Object[] { null, Double.NaN, 0d }));
		return out;
	}

	/***************************************************************************
	 * Builds the field parameters: the field key, no headers, and any
	 * additional parameters given
	 * 
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov", //
			help = "get Markov calculator parameters" //
	)
	public static Map<String, Object> getParameters(Map<String, Object> params, String key) {

		// The field and add-headers entries go in first, and the caller's entries are copied after
		// them. A caller entry with the same key therefore overrides them: for example,
		// {"add-headers": true} turns headers on. The LinkedHashMap keeps field and add-headers
		// first in iteration order.
		Map<String, Object> _params = new LinkedHashMap<String, Object>();
		_params.put("field", key);
		_params.put("add-headers", false);
		if (params != null) {
			for (String _key : params.keySet()) {
				Object _value = params.get(_key);
				_params.put(_key, _value);
			}
			return _params;
		}
		return _params;
	}

	/***************************************************************************
	 * Converts output (one-dimensional or two-dimensional) to desired format.
	 * 
	 * @param out
	 *            original output
	 * @param blankValues
	 *            values that are replaced with an empty string
	 * @return
	 * @throws ServerException
	 **************************************************************************/
	@XLFunction(category = "AC.stats.markov")
	public static Object convertOutput(//
			Object out, //
			List<Object> blankValues//
	) throws ServerException {

		// Output that is not a List, such as a scalar, is returned as it is, with no blank
		// replacement.
		if (out instanceof List<?>) {
			int dim = TableConverter.getListDimension((List<?>) out);

			if (dim == 1) {
				out = toArray(out);
				replace((Object[]) out, blankValues, "");

			} else {
				// Nested lists are transposed before conversion, so each inner list becomes a
				// column in the 2-D array. Blank values are then replaced with an empty string.
				out = TableConverter.transposeList((List<?>) out);
				out = toArray(out);
				replace((Object[][]) out, blankValues, "");
			}
		}
		return out;
	}

}
