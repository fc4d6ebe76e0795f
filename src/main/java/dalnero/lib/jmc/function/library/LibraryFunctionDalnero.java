/*
 * Registers the dalnero formula functions in the functionLibrary map inherited from
 * LibraryFunction, so a formula that names one of these keys reaches the matching function object.
 * All registration happens in the constructor, and each library instance holds its own function
 * objects.
 */
package dalnero.lib.jmc.function.library;

import jkr.parser.lib.jmc.formula.function.library.LibraryFunction;

import dalnero.lib.jmc.function.data.FunctionTranspose;
import dalnero.lib.jmc.function.display.Function_Control;
import dalnero.lib.jmc.function.math.algebra.vector.dbl.FunctionV;
import dalnero.lib.jmc.function.math.calculus.set.FunctionNode;
import dalnero.lib.jmc.function.math.calculus.set.FunctionR2;
import dalnero.lib.jmc.function.math.calculus.set.FunctionR3;
import dalnero.lib.jmc.function.math.calculus.set.FunctionRn;
import dalnero.lib.jmc.function.math.calculus.set.FunctionTreeR1;
import dalnero.lib.jmc.function.math.calculus.set.fractals.FunctionFractalR2;
import dalnero.lib.jmc.function.stats.basic.FunctionHist;
import dalnero.lib.jmc.function.stats.basic.FunctionSample;
import dalnero.lib.jmc.function.stats.process.markov.FunctionDiffusionR1;

/**
 * Library of the dalnero JMC functions (vectors, sets, trees, statistics, controls).
 */
public class LibraryFunctionDalnero extends LibraryFunction {

	/**
	 * Each key maps to one instance built here. The map is keyed by name, so a second put with the
	 * same key would replace the first entry; keys must stay distinct.
	 */
	public LibraryFunctionDalnero() {
		functionLibrary.put("V", new FunctionV());
		functionLibrary.put("TR", new FunctionTranspose());
		functionLibrary.put("NODE", new FunctionNode());
		functionLibrary.put("RN", new FunctionRn());
		functionLibrary.put("R2", new FunctionR2());
		functionLibrary.put("R3", new FunctionR3());
		functionLibrary.put("TREER1", new FunctionTreeR1());
		functionLibrary.put("FRACTALR2", new FunctionFractalR2());
		functionLibrary.put("HIST", new FunctionHist());
		functionLibrary.put("SAMPLE", new FunctionSample());
		functionLibrary.put("DIFFUSIONR1", new FunctionDiffusionR1<>());
		// Keys are used exactly as written, including the leading underscore, so a formula must
		// call this function by that spelling.
		functionLibrary.put("_CONTROL", new Function_Control());
	}
}
