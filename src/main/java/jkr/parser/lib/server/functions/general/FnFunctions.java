package jkr.parser.lib.server.functions.general;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.core.utils.converter.TableConverter;
import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;

/**
*  
* {@link IFunctionX} with x=List<Double>.
* 
*/
public class FnFunctions extends ServerFunctions {

	@XLFunction
	(category = "AC.math.Fn",
	help = "function Rn->R: f(x)=c",
	argHelp = { "c - constant",
	"xdim - dimension of function argument"})
	public static IFunctionX<List<Double>, Double> constant(final Number c, final Number xdim) {
		return FactoryFunctionX.getConst(c.doubleValue(), xdim.intValue());
	}

	@XLFunction
	(category = "AC.math.Fn",
	help = "function Rn->R: f(x)=a+bx",
	argHelp = { "a - intercept", "b - slope" })
	public static IFunctionX<List<Double>, Double> linear(final Number a, final List<Double> b) {
		return FactoryFunctionX.getLinear(a.doubleValue(), b);
	}

	/**
	 * Exponential
	 * 
	 * @return exp() function
	 */
	@XLFunction
			(category="AC.math.Fn",
			help = "function Rn->R: f(x)=exp(alpha*x)",
			argHelp = { "alpha" })
	public static IFunctionX<List<Double>, Double> exp(final List<Double> alpha) {
		// alpha is a list of coefficients applied to the vector argument.
		return FactoryFunctionX.getExp(alpha);
	}

	/**
	 * Logarithm
	 * 
	 * @return log() function
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function Rn->R: f(x)=log(alpha*x)",
			argHelp = { "alpha" })
	public static IFunctionX<List<Double>, Double> log(final List<Double> alpha) {
		return FactoryFunctionX.getLog(alpha);
	}

	/**
	 * Power function
	 * 
	 * @param alpha - list of power function parameters
	 * 
	 * @return power function
	 */
	@XLFunction
	(category = "AC.math.Fn",
	help = "function Rn->R: f(x)=pow(alpha*x)",
			argHelp = { "alpha - parameter of f(x) = x^alpha power function" })
	public static IFunctionX<List<Double>, Double> pow(final List<Double> alpha) {
		return FactoryFunctionX.getPow(alpha);
	}

	/**
	 * Sqrt function: f(x) = a*sqrt(b*x).
	 * 
	 * @return sqrt() function
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function Rn->R: f(x)=a*sqrt(b*x)",
	argHelp = { "a", "b" })
	public static IFunctionX<List<Double>, Double> sqrt(final Double a, final List<Double> b) {
		// a is unboxed here, so a null a throws before the function is built.
		return FactoryFunctionX.getSqrt(a.doubleValue(), b);
	}

	/**
	 * Linear sum function.
	 * 
	 * @param a
	 * @param Fa
	 * @param b
	 * @param Fb
	 * @param c
	 * @return - function value f(x) = a*Fa(x) + b*Fb(x) + c
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function X->R: f(x)=a*f1(x) + b*f2(x) + c",
	argHelp = { "a", "f1 - f1(x)", "b", "f2 - f2(x)", "c" })
	public static <X> IFunctionX<X, Double> linsum(final Number a, final IFunctionX<X, Double> Fa, final Number b, final IFunctionX<X, Double> Fb, final Number c) {
		return FactoryFunctionX.getLinsum(a.doubleValue(), Fa, b.doubleValue(), Fb, c.doubleValue());
	}

	/**
	 * Product function.
	 * 
	 * @param a
	 * @param Fa
	 * @param Fb
	 * @return - function value f(x) = a*Fa(x)*Fb(x)
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function X->R: f(x)=a*f1(x)*f2(x)",
	argHelp = { "a", "f1 - f1(x)", "f2 - f2(x)" })
	public static <X> IFunctionX<X, Double> times(final Number a, final IFunctionX<X, Double> Fa, final IFunctionX<X, Double> Fb) {
		return FactoryFunctionX.getTimes(a.doubleValue(), Fa, Fb);
	}

	/**
	 * Quotient function.
	 * 
	 * @param a
	 * @param Fa
	 * @param Fb
	 * @return - function value f(x) = a*Fa(x)/Fb(x)
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function X->R: f(x)=a*f1(x)/f2(x)",
	argHelp = { "a", "f1 - f1(x)", "f2 - f2(x)" })
	public static <X> IFunctionX<X, Double> divide(final Number a, final IFunctionX<X, Double> Fa, final IFunctionX<X, Double> Fb) {
		return FactoryFunctionX.getDivide(a.doubleValue(), Fa, Fb);
	}

	/**
	 * Reciprocal function.
	 * 
	 * @param a
	 * @param Fa
	 * @return - function value f(x) = a/Fa(x)
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function X->R: f(x)=a/f(x)",
	argHelp = { "a", "f - f(x)" })
	public static <X> IFunctionX<X, Double> reverse(final Number a, final IFunctionX<X, Double> Fa) {
		// The result is a / Fa(x), so it is undefined where Fa(x) is zero.
		return FactoryFunctionX.getReverse(a.doubleValue(), Fa);
	}

	/**
	 * Return a function X->V, which can be applied to any argument of type X.
	 * Function is in the form of map x => {fi}, where fi=fi(x): X->V
	 * 
	 * @param F
	 * @return
	 * 
	 * @see {@link IFunctionX}
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function X->V: f(x)={fi(x)}: map x => {fi}, where fi=fi(x): X->V",
	argHelp = { "F - list of functions {fi(x)" })
	public static <X, V> IFunctionX<X, List<V>> list(final List<IFunctionX<X, V>> F) {
		return FactoryFunctionX.getList(F);
	}

	/**
	 * Given a list {Xi} of arguments maps the list into the ith element.
	 * 
	 * @param index
	 * @return
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function {Xi}->Xi maps a list of values into the value at position i",
	argHelp = { "index - position of list element, which is returned by the function" })
	public static <X> IFunctionX<List<X>, X> coord(final Number index) {
		// The returned function picks this position from the list it is given.
		return FactoryFunctionX.getCoord(index.intValue());
	}

	/**
	 * Create composite function h(x)=f(g(x)):: X->Y->V
	 * 
	 * @param F
	 * @param G
	 * @return h:X->V
	 */
	@XLFunction
	(category="AC.math.Fn",
	help = "function X->Y->V: h(x)=f(g(x)) composite function",
	argHelp = { "F - f:Y->Y function", "G - g:X->Y function" })
	public static <X, Y, V> IFunctionX<X, V> composite(final IFunctionX<Y, V> F, final IFunctionX<X, Y> G) {
		// G is applied first and F is applied to its result, so the output type of G must be the
		// input type of F.
		return FactoryFunctionX.getComposite(F, G);
	}

	/**
	 * Create a list of values f(x[i]) for a list of function arguments.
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
	(category="AC.math.Fn",
	help = "performs function evaluation y = F(x), where F:Rn->R for a collection of function arguments",
	argHelp = { "F - evaluated function",
	"args - function arguments (i) a set of arguments or (ii) a list of function arguments, where each argument is a List<Double> object" })
	public static <V> List<V> eval(final IFunctionX<List<Double>, V> F, final Object args) throws ServerException {

		// F must carry an "xdim" parameter holding an Integer; a missing parameter or another type
		// fails here.
		int m = (Integer)F.getParameter("xdim");
		// A SetWrapper supplies its points as vectors through getListRn. Any other object is cast
		// to a list of vectors unchecked, so wrong element types fail only later, in the loop.
		List<List<Double>> _args = (args instanceof SetWrapper) ? ((SetWrapper)args).getSet().getListRn() : (List<List<Double>>)args;
		// A one-row or one-column range comes as a flat list of numbers: one point, or for m=1 one
		// point per number.
		if (!_args.isEmpty() && !(((List<?>) _args).get(0) instanceof List))
			_args = (m == 1) ? TableConverter.transposeList(Arrays.asList(_args)) : Arrays.asList((List<Double>) (List<?>) _args);
		
		List<V> values = new ArrayList<V>();

		for (List<Double> arg : _args) {
			// Every argument must have exactly m coordinates. The first mismatch aborts the call,
			// and values already computed are not returned.
			if (arg.size() != m)
				throw new ServerException("The number of arguments in arg (" + arg.size() + ") is not equal to the "
						+ "function F=" + F + " domain dimension m=" + m);  
			V value = F.value(arg);
			values.add(value);
		}

		return values;
	}


}
