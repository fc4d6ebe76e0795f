package jkr.parser.lib.jmc.code;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Named variable of a code: a formula, a compound block of inner blocks (its value is the value
 * of the last one), or a set value (parameters).
 */
public class CodeBlock implements ICodeBlock {

	final String name;
	final String qualifiedName;
	final CodeBlock parent;
	final CodeBlockTable table;
	final List<CodeBlock> children = new ArrayList<CodeBlock>();
	INode formula;
	boolean compound;
	Object value;
	boolean enabled = true;
	/** Blocks read by the last calculation */
	final Set<CodeBlock> dependencies = new LinkedHashSet<CodeBlock>();
	int generation = -1;
	boolean calculating;
	EvalException exception;

	CodeBlock(String name, CodeBlock parent, CodeBlockTable table) {
		this.name = name;
		this.parent = parent;
		this.table = table;
		this.qualifiedName = (parent == null ? "" : parent.qualifiedName + ".") + "'" + name + "'";
	}

	@Override
	public String getName() {
		return name;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public List<CodeBlock> getChildren() {
		return children;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public CodeBlockTable getCodeBlockTable() {
		return table;
	}

	@Override
	public String toString() {
		return qualifiedName;
	}
}
