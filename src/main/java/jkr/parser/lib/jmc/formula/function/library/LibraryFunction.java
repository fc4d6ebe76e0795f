package jkr.parser.lib.jmc.formula.function.library;

import java.util.LinkedHashMap;
import java.util.Map;

import jkr.parser.lib.jmc.formula.function.Function;

/**
 * Library of functions by call name; subclasses fill functionLibrary in their constructor.
 */
public abstract class LibraryFunction {

	protected Map<String, Function> functionLibrary = new LinkedHashMap<String, Function>();

	public Map<String, Function> getFunctionLibrary() {
		return functionLibrary;
	}
}
