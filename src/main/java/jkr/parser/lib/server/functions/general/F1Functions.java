package jkr.parser.lib.server.functions.general;

import java.util.ArrayList;
import java.util.List;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;

/** 
 * {@link IFunctionX} with x=double.
 * 
 *
 */
public class F1Functions extends ServerFunctions{

	/**
	 * f(x) = a + b*x, with a and b converted to double.
	 */
	@XLFunction
	(category = "AC.math.F1",
			help = "function R->R: f(x)=a+bx",
			argHelp = { "a - intercept", "b - slope" })
	public static IFunctionX<Double, Double> linear(final Number a, final Number b) {
		return FactoryFunctionX.getLinear(a.doubleValue(), b.doubleValue());
	}

	/**
	 * Sinus
	 * 
	 * @return sin() function
	 */
	@XLFunction
	(category="AC.math.F1",
			help = "function R->R: f(x)=sin(x)",
			argHelp = { })
	public static IFunctionX<Double, Double> sin() {
		return FactoryFunctionX.getSin();
	}

	/**
	 * Cosinus
	 * 
	 * @return cos() function
	 */
	@XLFunction
	(category="AC.math.F1",
			help = "function R->R: f(x)=cos(x)",
			argHelp = { })
	public static IFunctionX<Double, Double> cos() {
		return FactoryFunctionX.getCos();
	}

	/**
	 * Exponential
	 * 
	 * @return exp() function
	 */
	@XLFunction
	(category="AC.math.F1",
			help = "function R->R: f(x)=exp(x)",
			argHelp = { })
	public static IFunctionX<Double, Double> exp() {
		return FactoryFunctionX.getExp();
	}

	/**
	 * Logarithm
	 * 
	 * @return log() function
	 */
	@XLFunction
	(category="AC.math.F1",
			help = "function R->R: f(x)=log(x)",
			argHelp = { })
	public static IFunctionX<Double, Double> log() {
		return FactoryFunctionX.getLog();
	}

	/**
	 * Power function
	 * 
	 * @param alpha - exponent in x^alpha
	 * 
	 * @return power function
	 */
	@XLFunction
	(category = "AC.math.F1",
			help = "function R->R: f(x)=pow(x)",
			argHelp = { "alpha - parameter of f(x) = x^alpha power function" })
	public static IFunctionX<Double, Double> pow(final Number alpha) {
		// alpha is converted to double once, when the function is built.
		return FactoryFunctionX.getPow(alpha.doubleValue());
	}

	/**
	 * Sqrt function
	 * 
	 * @return sqrt() function
	 */
	@XLFunction
	(category="AC.math.F1",
			help = "function R->R: f(x)=sqrt(x)",
			argHelp = { })
	public static IFunctionX<Double, Double> sqrt() {
		return FactoryFunctionX.getSqrt();
	}

	/**
	 * Polynomial function of the form: a0 + a1*x^b1 + a2*x^b2 + ...
	 * 
	 * @param alpha - list of coefficient objects
	 * @param beta - list of exponents
	 * 
	 * @return - polynomial function 
	 */
	@XLFunction
	(category = "AC.math.F1",
			help = "function R->R: f(x)=polynom(x)",
			argHelp = { "alpha - parameter of f(x) = alpha* x^beta polynom function" })
	public static IFunctionX<Double, Double> polynom(final List<Double> alpha, final List<Double> beta) {
		// alpha and beta are passed as given and are paired by position.
		return FactoryFunctionX.getPolynom(alpha, beta);
	}


	/**
	 * Create a list of values f(x[i]) and call function F(x0) 
	 * 
	 * Call:
	 * <lu>
	 * <li>F(x)</li>
	 * </lu>
	 * 
	 * @param F
	 * @param args
	 * @return y[i] - a list of Object values, where y[i] = F(x[i])
	 */
	@XLFunction
	(category="AC.math.F1",
			help = "function values y = F(x), where F:Rn->R; after constructing y sequence, F(x0) is evaluated",
			argHelp = { "F - evaluated functio", "args - list of x arguments", "x0 - last argument at which F is evaluated" })
	public static <X, V> List<V> eval(final IFunctionX<X, V> F, final List<X> args, final X x0) throws ServerException {

		List<V> values = new ArrayList<V>();

		for (X arg : args) {
			// Values keep the order of args.
			V value = F.value(arg);
			values.add(value);
		}

		// F is evaluated at x0 only after every element of args, and that value ends the list.
		values.add(F.value(x0));
		
		return values;
	}

}
