package jkr.parser.iLib.math.calculator;

import java.util.List;

import jkr.core.iLib.IAttributeHolder;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.code.ICodeParser;
import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Evaluates the code blocks of a parsed code and holds the references its functions use.
 */
public interface ICalculator {

	public void setCodeParser(ICodeParser codeParser);

	public ICodeParser getCodeParser();

	/**
	 * Calculate every enabled block again
	 */
	public void recalculateAll();

	/**
	 * Calculate a block again, with the blocks it reads that depend on disabled (pinned) blocks
	 */
	public void recalculate(ICodeBlock codeBlock);

	/**
	 * Errors of the last calculation
	 */
	public List<EvalException> getExceptions();

	public IConsole getConsole();

	public void addAttributeHolder(IAttributeHolder attributeHolder);

	public List<IAttributeHolder> getAttributeHolders();

	public void setObjectRef(String name, Object ref);

	public Object getObjectRef(String name);

	public void setComponentRef(String name, Object ref);

	public Object getComponentRef(String name);
}
