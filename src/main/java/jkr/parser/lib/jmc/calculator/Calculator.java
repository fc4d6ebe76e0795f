/*
 * Connects a code parser to the block table of its main block, and stores the attribute holders
 * and named object and component references that code functions read. Each call that needs the
 * table looks it up again through the parser and sets this calculator on it, so a later parse that
 * replaces the main block is picked up. With no parser or no main block, recalculation does
 * nothing and the error list is empty.
 */
package jkr.parser.lib.jmc.calculator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTextArea;

import jkr.core.iLib.IAttributeHolder;
import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.calculator.IConsole;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.code.ICodeParser;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.code.CodeBlock;
import jkr.parser.lib.jmc.code.CodeBlockTable;

/**
 * Calculator of the blocks of a parsed code. It holds the attribute holders and the object and
 * component references of the window that runs the code. The console writes to the component
 * "execOutputArea" when it is a text area, else to System.out.
 */
public class Calculator implements ICalculator {

	private ICodeParser codeParser;
	private final List<IAttributeHolder> attributeHolders = new ArrayList<IAttributeHolder>();
	private final Map<String, Object> objectRefs = new LinkedHashMap<String, Object>();
	private final Map<String, Object> componentRefs = new LinkedHashMap<String, Object>();

	@Override
	public void setCodeParser(ICodeParser codeParser) {
		this.codeParser = codeParser;
		// Called for its effect: it registers this calculator on the table of the parsed code at
		// once, so functions can reach it before the first recalculation.
		getTable();
	}

	@Override
	public ICodeParser getCodeParser() {
		return codeParser;
	}

	private CodeBlockTable getTable() {
		ICodeBlock main = codeParser == null ? null : codeParser.getMainCodeBlock();
		if (main == null)
			return null;
		CodeBlockTable table = (CodeBlockTable) main.getCodeBlockTable();
		table.setCalculator(this);
		return table;
	}

	@Override
	public void recalculateAll() {
		CodeBlockTable table = getTable();
		if (table != null)
			table.recalculateAll();
	}

	/**
	 * Goes through the block's own table and, unlike recalculateAll, does not set this calculator
	 * on it.
	 */
	@Override
	public void recalculate(ICodeBlock codeBlock) {
		((CodeBlock) codeBlock).getCodeBlockTable().recalculate((CodeBlock) codeBlock);
	}

	@Override
	public List<EvalException> getExceptions() {
		CodeBlockTable table = getTable();
		return table == null ? new ArrayList<EvalException>() : table.getExceptions();
	}

	@Override
	public IConsole getConsole() {
		// A new console is made on each call, and it reads "execOutputArea" at write time, so a
		// text area registered later is still used. Appending adds a line break; replacing the
		// text does not.
		return (text, append) -> {
			Object area = componentRefs.get("execOutputArea");
			if (!(area instanceof JTextArea))
				System.out.println(text);
			else if (append)
				((JTextArea) area).append(text + "\n");
			else
				((JTextArea) area).setText(text);
		};
	}

	@Override
	public void addAttributeHolder(IAttributeHolder attributeHolder) {
		attributeHolders.add(attributeHolder);
	}

	@Override
	public List<IAttributeHolder> getAttributeHolders() {
		return attributeHolders;
	}

	@Override
	public void setObjectRef(String name, Object ref) {
		objectRefs.put(name, ref);
	}

	@Override
	public Object getObjectRef(String name) {
		return objectRefs.get(name);
	}

	@Override
	public void setComponentRef(String name, Object ref) {
		componentRefs.put(name, ref);
	}

	@Override
	public Object getComponentRef(String name) {
		return componentRefs.get(name);
	}
}
