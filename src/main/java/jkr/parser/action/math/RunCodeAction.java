/*
 * Runs a full recalculation of the calculator and renders the values of its code blocks as text,
 * so runCalculator must come first for the values to be current. displayOutput walks either the
 * direct children of the main block or every block of the table. It skips the main block and
 * unnamed blocks, whose names start with '#', and keeps those whose running index lies in the
 * display range. The calculator's errors come after the variables.
 */
package jkr.parser.action.math;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.code.CodeBlock;

import dalnero.iAction.jmc.IRunEcolabCodeAction;

/**
 * Runs the calculator and lists the variables of the code with their values; errors of the run
 * are printed and listed after the variables.
 */
public class RunCodeAction implements IRunEcolabCodeAction {

	private ICalculator calculator;
	/**
	 * Both bounds are inclusive and count only named blocks: min 1 and max 2 print the second and
	 * third.
	 */
	private int displayRangeVariablesMin = 0;
	private int displayRangeVariablesMax = Integer.MAX_VALUE;

	@Override
	public void setCalculator(ICalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public void setDisplayIndices(int displayRangeVariablesMin, int displayRangeVariablesMax,
			int displayRangeTimeMin, int displayRangeTimeMax) {
		this.displayRangeVariablesMin = displayRangeVariablesMin;
		this.displayRangeVariablesMax = displayRangeVariablesMax;
	}

	@Override
	public void runCalculator() {
		calculator.recalculateAll();
		for (EvalException e : calculator.getExceptions())
			System.err.println(e.getMessage());
	}

	/**
	 * One line per variable of 'main' (every block with its qualified name if isFullOutput)
	 */
	@Override
	public String displayOutput(boolean isFullOutput, boolean addTypeOutput, int numDigits) {
		StringBuilder out = new StringBuilder();
		CodeBlock main = (CodeBlock) calculator.getCodeParser().getMainCodeBlock();
		List<CodeBlock> blocks = isFullOutput ? main.getCodeBlockTable().getCodeBlocks() : main.getChildren();
		int i = 0;
		for (CodeBlock block : blocks) {
			if (block == main || block.getName().startsWith("#"))
				continue;
			if (i >= displayRangeVariablesMin && i <= displayRangeVariablesMax) {
				Object value = block.getValue();
				out.append(isFullOutput ? block.getQualifiedName() : block.getName()).append(" = ").append(format(value, numDigits));
				if (addTypeOutput && value != null)
					out.append(" [").append(value.getClass().getSimpleName()).append("]");
				out.append("\n");
			}
			i++;
		}
		for (EvalException e : calculator.getExceptions())
			out.append("Error: ").append(e.getMessage()).append("\n");
		return out.toString();
	}

	private static String format(Object value, int numDigits) {
		// Finite doubles and floats are rounded half up to numDigits places from their exact
		// binary value, then trailing zeros are dropped. For example, 0.125 with 2 digits gives
		// 0.13 and 3.0 gives 3. NaN and infinities fall through to String.valueOf.
		if ((value instanceof Double || value instanceof Float) && Double.isFinite(((Number) value).doubleValue()))
			return new BigDecimal(((Number) value).doubleValue()).setScale(numDigits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
		// Lists and maps are formatted item by item with the same rules, as [a, b] and {k=v}.
		if (value instanceof List)
			return ((List<?>) value).stream().map(x -> format(x, numDigits)).collect(Collectors.joining(", ", "[", "]"));
		if (value instanceof Map)
			return ((Map<?, ?>) value).entrySet().stream().map(e -> format(e.getKey(), numDigits) + "=" + format(e.getValue(), numDigits))
					.collect(Collectors.joining(", ", "{", "}"));
		return String.valueOf(value);
	}
}
