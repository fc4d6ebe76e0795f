package jkr.parser.iLib.math.code;

import jkr.parser.iLib.math.ICodeBlockTable;

/**
 * Named variable or equation of a code; a compound block holds inner blocks.
 */
public interface ICodeBlock {

	/**
	 * Short name of the block (without quotes)
	 */
	public String getName();

	/**
	 * Last calculated or set value
	 */
	public Object getValue();

	public void setValue(Object value);

	/**
	 * A disabled block keeps its set value when the code is recalculated
	 */
	public void setEnabled(boolean enabled);

	/**
	 * Table of all blocks of the code
	 */
	public ICodeBlockTable getCodeBlockTable();
}
