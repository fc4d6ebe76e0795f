/*
 * Registers the general functions under their call names.
 */
package jkr.parser.lib.jmc.formula.function.library;

import jkr.parser.lib.jmc.formula.function.code.FunctionCodeX;
import jkr.parser.lib.jmc.formula.function.code.FunctionVars;
import jkr.parser.lib.jmc.formula.function.data.FunctionTranspose;

/**
 * General functions of the JMC language.
 */
public class LibraryFunctionGeneral extends LibraryFunction {

	public LibraryFunctionGeneral() {
		// These instances are prototypes; CallNode copies one per call site through newInstance.
		functionLibrary.put("TR", new FunctionTranspose());
		functionLibrary.put("FX", new FunctionCodeX());
		functionLibrary.put("VARS", new FunctionVars());
	}
}
