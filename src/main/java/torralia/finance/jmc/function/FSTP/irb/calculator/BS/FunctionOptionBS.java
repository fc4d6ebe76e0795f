/*
 * Evaluates a Black-Scholes option quantity. The payoff is given either as an option name or as a
 * function object, followed by a parameter name and six model inputs. The parameter name is
 * checked first, then the model inputs are read. The type of the first argument decides which
 * calculator overload runs.
 */
package torralia.finance.jmc.function.FSTP.irb.calculator.BS;

import torralia.finance.FSTP.ov.option.OptionName;
import torralia.finance.FSTP.ov.option.OptionParamName;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Black-Scholes function
 *
 *
 */
public class FunctionOptionBS extends FunctionBS {



	@Override
	public Object evaluate()  throws EvalException {
		
		/* read option parameter */
		String optionParam = (String) args.get(1);
		// An unknown name maps to UNDEF rather than failing, so the explicit check below turns it
		// into an EvalException.
		OptionParamName _optionParam = OptionParamName.getOptionParamName(optionParam);
		if (_optionParam.equals(OptionParamName.UNDEF)) {
			throw new EvalException("Option parameter=" + optionParam + " is not defined in the parameter names enumeration.");
		}
		/* read model parameters */
		super.setParameters(2);
				
		// Model inputs occupy arguments 2 to 7 and are read before branching, so both paths use
		// them. A function argument is passed through as the payoff; anything else must be a
		// String option name.
		if (args.get(0) instanceof IFunctionX) {
			@SuppressWarnings("unchecked")
			IFunctionX<Double,Double> F = (IFunctionX<Double,Double>) args.get(0);
			return calculator.getOptionFunction(F, _optionParam, S, K, r, q, sigma, T);
		}
		
		// A first argument that is neither an IFunctionX nor a String fails here with
		// ClassCastException.
		String option = (String) args.get(0);
		OptionName _option = OptionName.getOptionName(option);
		if (_option.equals(OptionName.UNDEF)) {
			throw new EvalException("Option =" + option + " is not defined in the option names enumeration.");
		}
		return calculator.getOptionFunction(_option, _optionParam, S, K, r, q, sigma, T);
	}

	@Override
	public String getUsage() {
		return "Return either option function of a specific selected variable.";
	}

	@Override
	public String getDescription() {
		return "Object BS_OPTION(String type / IFunctionX<Double, Double> payoff, String optionParam, double S, double K, double r, double q, double sigma, double T)";
	}
	
	
}
