package jkr.parser.lib.jmc.formula.objects;

/**
 * Result object whose parts are read by key with the get operator ('x' @ "key").
 */
public abstract class OutputObject {

	protected abstract Object getOutputObject(int level, String key, Object obj);

	public Object getOutputObject(String key) {
		return getOutputObject(0, key, this);
	}
}
