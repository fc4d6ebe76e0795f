package jkr.parser.iLib.math.formula.objects.function;

import java.util.List;

import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.code.ICodeBlock;

/**
 * Function X -> Y defined by code: its value is a code block recalculated with the argument
 * blocks set to x.
 */
public interface ICodeFunctionX<X, Y> {

	public void setCalculator(ICalculator calculator);

	public void setFunctionValueBlock(ICodeBlock valueBlock);

	public void setFunctionArgsBlocks(List<ICodeBlock> argsBlocks);
}
