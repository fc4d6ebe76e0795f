package jkr.parser.lib.jmc.code;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jkr.parser.iLib.math.ICodeBlockTable;
import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * All blocks of a code by qualified name, and their calculation: a block is calculated when it
 * is read, once per generation; recalculateAll starts a new generation.
 */
public class CodeBlockTable implements ICodeBlockTable {

	private final Map<String, CodeBlock> blocks = new LinkedHashMap<String, CodeBlock>();
	private final Deque<CodeBlock> stack = new ArrayDeque<CodeBlock>();
	private final List<EvalException> exceptions = new ArrayList<EvalException>();
	private ICalculator calculator;
	private int generation;

	@Override
	public CodeBlock getCodeBlockByName(String name) {
		return blocks.get(name);
	}

	public List<CodeBlock> getCodeBlocks() {
		return new ArrayList<CodeBlock>(blocks.values());
	}

	CodeBlock addCodeBlock(String name, CodeBlock parent) {
		CodeBlock block = new CodeBlock(name, parent, this);
		CodeBlock old = blocks.remove(block.qualifiedName);
		if (parent != null) {
			parent.children.remove(old);
			parent.children.add(block);
		}
		blocks.put(block.qualifiedName, block);
		return block;
	}

	/**
	 * Block of a name as seen from a scope block: the name inside the scope, then in the
	 * enclosing scopes. A qualified name ('a'.'b') is looked up as it is.
	 */
	public CodeBlock resolve(String name, CodeBlock scope) throws EvalException {
		CodeBlock block = name.contains("'.'") ? blocks.get(name) : null;
		for (CodeBlock s = scope; block == null && s != null; s = s.parent)
			block = blocks.get(s.qualifiedName + "." + name);
		if (block == null)
			block = blocks.get(name);
		if (block == null)
			throw new EvalException("Unknown variable " + name);
		return block;
	}

	public ICalculator getCalculator() {
		return calculator;
	}

	public void setCalculator(ICalculator calculator) {
		this.calculator = calculator;
	}

	public List<EvalException> getExceptions() {
		return exceptions;
	}

	/**
	 * Value of a block, calculated if it is enabled and not yet calculated in this generation
	 */
	public Object value(CodeBlock block) throws EvalException {
		if (!stack.isEmpty())
			stack.peek().dependencies.add(block);
		if (!block.enabled || block.formula == null && !block.compound)
			return block.value;
		if (block.generation == generation) {
			if (block.exception != null)
				throw block.exception;
			return block.value;
		}
		if (block.calculating)
			throw new EvalException("Circular reference to " + block.qualifiedName);
		block.calculating = true;
		block.dependencies.clear();
		stack.push(block);
		try {
			Object value = null;
			if (block.compound) {
				for (CodeBlock child : new ArrayList<CodeBlock>(block.children))
					value = value(child);
			} else
				value = block.formula.evaluate();
			block.value = value;
			block.exception = null;
		} catch (EvalException e) {
			block.value = null;
			block.exception = e;
		} catch (RuntimeException e) {
			block.value = null;
			block.exception = new EvalException(block.qualifiedName + ": " + e);
		} finally {
			stack.pop();
			block.calculating = false;
			block.generation = generation;
		}
		if (block.exception != null)
			throw block.exception;
		return block.value;
	}

	/**
	 * New generation: calculate every formula block in code order, once more those that a
	 * recalculate() left to be calculated again, then the compound blocks
	 */
	public void recalculateAll() {
		generation++;
		exceptions.clear();
		for (int pass = 0; pass < 2; pass++) {
			for (CodeBlock block : getCodeBlocks()) {
				if (!block.compound)
					calculate(block, true);
			}
		}
		for (CodeBlock block : getCodeBlocks()) {
			if (block.compound)
				calculate(block, false);
		}
	}

	/**
	 * Calculate a block again with the blocks it reads that depend on a disabled (pinned) block.
	 * Those blocks, and the pinned ones, are left to be calculated again when next read.
	 */
	public void recalculate(CodeBlock block) {
		Set<CodeBlock> pinned = new LinkedHashSet<CodeBlock>();
		dependsOnPinned(block, new IdentityHashMap<CodeBlock, Boolean>(), pinned);
		for (CodeBlock b : pinned)
			b.generation = -1;
		block.generation = -1;
		calculate(block, true);
		for (CodeBlock b : pinned)
			b.generation = -1;
	}

	private void calculate(CodeBlock block, boolean report) {
		try {
			value(block);
		} catch (EvalException e) {
			if (report && exceptions.stream().noneMatch(x -> x.getMessage().equals(e.getMessage())))
				exceptions.add(e);
		}
	}

	private boolean dependsOnPinned(CodeBlock block, Map<CodeBlock, Boolean> visited, Set<CodeBlock> pinned) {
		if (!block.enabled) {
			pinned.add(block);
			return true;
		}
		Boolean known = visited.get(block);
		if (known != null)
			return known;
		visited.put(block, false);
		boolean depends = false;
		for (CodeBlock d : block.dependencies)
			depends |= dependsOnPinned(d, visited, pinned);
		if (depends)
			pinned.add(block);
		visited.put(block, depends);
		return depends;
	}
}
