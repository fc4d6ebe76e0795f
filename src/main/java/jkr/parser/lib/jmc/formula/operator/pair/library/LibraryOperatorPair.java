/*
 * Keeps binary operators by symbol in registration order, filled once by the constructor through
 * the subclass hook.
 */
package jkr.parser.lib.jmc.formula.operator.pair.library;

import java.util.LinkedHashMap;
import java.util.Map;

import jkr.parser.iLib.math.formula.operator.pair.IOperatorPairClass;

/**
 * Library of binary operators by symbol; subclasses register them in registerOperators().
 */
public abstract class LibraryOperatorPair {

	protected Map<String, IOperatorPairClass> library = new LinkedHashMap<String, IOperatorPairClass>();

	public LibraryOperatorPair() {
		// Runs before subclass fields are initialized; library itself is already set.
		registerOperators();
	}

	protected abstract void registerOperators();

	public Map<String, IOperatorPairClass> getLibrary() {
		return library;
	}
}
