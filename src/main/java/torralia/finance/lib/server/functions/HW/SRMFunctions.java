/*
 * Exposes short-rate-model work as Excel functions: building a Markov tree, running a calculator
 * on it, calibrating to a yield curve, and reading results back. tree turns mu, sigma and process
 * parameters into a diffusion model, asks FactorySRM for a tree, and stores it under its id in
 * objectsComplex, with its arguments in objectComplexParams. calc takes such a model plus bond
 * cash flows, runs the state distribution and then each named method, and stores the calculator
 * the same way. A later call to either with the same id and arguments returns the stored object
 * instead of rebuilding it. get reads fields from a calculator or a calibration, and calibrate
 * produces the calibration it reads.
 */
package torralia.finance.lib.server.functions.HW;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch23.IShortRateModel;
import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;
import torralia.finance.HW.Derivatives2003.iLib.ch23.NameSRM;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calculator.ICalculatorSRM;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.ICalibration;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.ICalibrationOutput;
import torralia.finance.HW.Derivatives2003.iLib.ch23.factory.IFactorySRM;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calculator.CalculatorSRM;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.Calibration;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.CalibrationOutput;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory.FactorySRM;
import torralia.finance.jmc.operation.HW.Derivatives2003.ch23.GetCalcSRMKey;
import torralia.finance.lib.server.functions.FinanceFunctions;

import jkr.core.utils.data.CopyUtils;
import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;

import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.server.xlloop.functions.stats.markov.MarkovFunctions;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.diffusion.R1.FactoryDiffusionR1;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModel;

/**
 * A class of short-rate-model-related Excel functions.
 * <p>
 *
 *
 */
public class SRMFunctions extends FinanceFunctions{

	// constants
	protected static final String KEY_TREE_PARAMS = "tree-params";
	protected static final String KEY_YIELD_PAR = "yield-par";

	static{
		// change global constant
		ServerFunctions.logEnabled = false;
	}

	// Construction
	public SRMFunctions(){

	}

	/**
	 * Returns null, not an error, when states, mu or sigma prints as the connection-error text, so
	 * a cell whose input failed to load yields an empty result.
	 */
	@XLFunction(category = "AC.finance.srm")
	public static <N extends IStateShortRate> IShortRateModel<N>
		tree(String id,
		        Double T,
		        Double dt,
		        Double x0,
		        Object states,
		        Map<String, Number> processParams,
		        IFunctionX<List<Double>, Double> mu,
		        IFunctionX<List<Double>, Double> sigma,
		        Object Qx,
		        Map<String, Object> params)
			throws ServerException{

		// Every argument except id is passed, so a stored object is reused only when exists
		// reports a match for this id and these values.
		boolean isExisting = exists(id,Arrays.asList(T,dt,x0,
				states,processParams,mu,sigma,Qx,params));

		if (isExisting)
			return (IShortRateModel<N>) objectsComplex.get(id);

		IFactoryDiffusionR1<N> factoryDiffusionR1 = new FactoryDiffusionR1<>();
		IFactorySRM<N> factorySRM = new FactorySRM<>(factoryDiffusionR1);

		// These checks run after the factories are built but before any model is made, so no
		// partial tree is stored for a failed input.
		if (states.toString().equals("#Cannot connect to server"))
			return null;

		if (mu.toString().equals("#Cannot connect to server"))
			return null;

		if (sigma.toString().equals("#Cannot connect to server"))
			return null;

		try{

			IDiffusionModel model = new DiffusionModel(mu,sigma);
			// Each process parameter goes to the model as a double and to mu and sigma as the
			// original Number, so all three share the same values; a null map leaves them
			// unchanged.
			if (processParams != null){
				for (String key : processParams.keySet()){
					model.setParameter(key,processParams.get(key).doubleValue());
					mu.setParameter(key,processParams.get(key));
					sigma.setParameter(key,processParams.get(key));
				}
			}

			IShortRateModel<N> tree = null;

			// A null Qx or any non-Map value, such as a text cell, takes the overload without a
			// transition map.
			if (Qx == null || !(Qx instanceof Map)){
				tree = factorySRM.buildMarkovTree("",T,dt,x0,
						states,model,
						params);
			} else{
				tree = factorySRM.buildMarkovTree("",T,dt,x0,
					states,model,
					(Map) Qx,
					params);
			}

			tree.setId(id);

			objectsComplex.put(id,tree);

			// Qx is recorded as given, so that exists matches the same call again.
			objectComplexParams.put(id,new ObjectParams(Arrays.asList(new Object[]{
					"T","dt","x0","states",
					"process-params","mu-function","sigma-function",
					"Qx",
					"params"
			}),Arrays.asList(new Object[]{
					T,dt,x0,states,processParams,mu,sigma,
					Qx,
					params
			})));

			return tree;

		} catch (MarkovException e){
			// Only MarkovException is caught here; it is printed and rethrown as a ServerException
			// carrying its text.
			e.printStackTrace();
			throw new ServerException("Failed to construct diffusion tree: exception=" + e.toString());
		} // end of try/catch

	}


	@XLFunction(category = "AC.finance.srm")
	public static <N extends IStateShortRate> ICalculatorSRM<N>
		calc(String id,
		        IShortRateModel<N> model,
		        Map<Integer,Map<CashType,Double>> bondCashFlows,
		        Map<String, Object> params,
		        List<String> methods)
					throws ServerException{

		boolean isExisting = exists(id,Arrays.asList(new Object[]{model,bondCashFlows,params,methods}));

		if (isExisting)
			return (ICalculatorSRM<N>) objectsComplex.get(id);

		ICalculatorSRM<N> calc = new CalculatorSRM<>();
		calc.setModel(model);

		// A null params starts from an empty map, and the cash flows reach the calculator only
		// under the bond-cash-flows key.
		Map<String, Object> _params = params == null ? new LinkedHashMap<>() : CopyUtils.copyMap(params);
		_params.put("bond-cash-flows", bondCashFlows);

		calc.setParameters(_params);

		// The state distribution runs once, before the named methods, which then run in list
		// order; a null list runs none.
		calc.runStateDistribution();

		if (methods != null){

			for (String method : methods){
				calc.runCalculator(method);
			} // end of for

		}

		// put to repository
		objectsComplex.put(id,calc);

		// The recorded params are the caller's map as passed, which exists later compares against.
		objectComplexParams.put(id,new ObjectParams(Arrays.asList(new Object[]{
			"model","cash-flows","params","methods"
		}),Arrays.asList(new Object[]{
			model,bondCashFlows,params,methods
		})));

		return calc;

	}

	@SuppressWarnings("unchecked")
	@XLFunction(category = "AC.finance.srm")
    public static <N extends IStateShortRate> Object
    			get(ICalculatorSRM<N> calculator,
    			String key)
		throws ServerException{

		// Delegates with an empty parameter map, so only keys that need no extra parameters give
		// useful output.
		return get(calculator,key,new LinkedHashMap());
	}

	@XLFunction(category = "AC.finance.srm")
	@SuppressWarnings("unchecked")
	public static <N extends IStateShortRate> Object
		get(Object obj,String key,Map<String, Object> params)
		throws ServerException{


		// For a calculator, tree-params and yield-par are checked first; any other key goes to
		// GetCalcSRMKey with parameters built from params and key.
		if (obj instanceof ICalculatorSRM){

			ICalculatorSRM<N> calculator = (ICalculatorSRM<N>) obj;

			if (key.equals(KEY_TREE_PARAMS)){

				// The id comes from the calculator's Markov process, and the stored tree arguments
				// are looked up under that id.
				String id = calculator.getMarkovProcess().getId();

				return getObjectParams(id);

			}

			if (key.equals(KEY_YIELD_PAR)){

				return calculator.getY0Par();

			}

			// main function

			GetCalcSRMKey<N> getCalcSRMKey = new GetCalcSRMKey<>();
	    	Object out = getCalcSRMKey.transform(calculator, MarkovFunctions.getParameters(params,key));
	    	out = MarkovFunctions.convertOutput(out,
	    			Arrays.asList(new Object[]{null,Double.NaN,0.0}));

	    	return out;

		}

		// A calibration's field is read through CalibrationOutput and shaped for Excel by toArray;
		// any other object type returns null.
		if (obj instanceof ICalibration){

	    	ICalibrationOutput out = new CalibrationOutput((ICalibration) obj);
	    	Object _out = out.get(key);

			return toArray(_out);

		}

		return null;

	}

	// Calibration functions

    @XLFunction(category = "AC.finance.srm")
    public static ICalibration
    	calibrate(String model,
    			Map<Double,Double> yieldCurve,
    			Double y0)
    	throws ServerException{

		// The model text is resolved to a NameSRM, and the yield curve and y0 are set before
		// runCalibration, so get can read results from the returned object.
		NameSRM name = NameSRM.getNameSRM(model);
		ICalibration calibration = Calibration.newInstance(name);
		calibration.setYieldCurve(yieldCurve, y0);
		calibration.runCalibration();

		return calibration;

    }

}
