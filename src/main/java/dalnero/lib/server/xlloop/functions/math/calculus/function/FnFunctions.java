/*
 * Adds a quadratic-function builder to the general spreadsheet function set. It returns a function
 * object that later calls can pass on as an argument, for example as F to the optimizers.
 */
package dalnero.lib.server.xlloop.functions.math.calculus.function;

import java.util.List;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.parser.lib.server.exception.ServerException;

import dalnero.iLib.math.calculus.function.factory.IFactoryFunctionRn;
import dalnero.lib.math.calculus.function.factory.FactoryFunctionRn;

/**
 * The superclass has the same simple name, so it is written fully qualified.
 */
public class FnFunctions extends jkr.parser.lib.server.functions.general.FnFunctions {

	private static IFactoryFunctionRn factoryFRn = new FactoryFunctionRn();
	
	@XLFunction( category="AC.math.Fn",
			help = "function Rn->R: f(x)=xQx+ax+c",
			argHelp = {"Q - two-dimesional list that models nxn matrix", 
					"a - List that models nx1 vector", 
					"Number c"} )
	public static IFunctionX<List<Double>,Double> quad(
				List<List<Double>> Q, List<Double> a, Number c) throws ServerException { 
		// c is reduced to a double here, so a null c throws NullPointerException before the
		// factory is reached.
		return factoryFRn.getQuadraticFunction(Q, a, c.doubleValue());		
	}

	
}
