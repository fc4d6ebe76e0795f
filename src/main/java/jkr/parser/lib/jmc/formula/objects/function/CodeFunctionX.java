package jkr.parser.lib.jmc.formula.objects.function;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.objects.function.ICodeFunctionX;

/**
 * Function defined by code. value(x) sets the argument blocks to x (a list x with one element per
 * block gives each block its element, else the one block takes x), pins them, recalculates the
 * value block and returns its value. As a constraint, x belongs to the set if the value is >= 0.
 * IConstraintX is implemented raw, so value returns the block value whatever its type.
 */
@SuppressWarnings("rawtypes")
public class CodeFunctionX<X, Y> implements ICodeFunctionX<X, Y>, IConstraintX {

	protected ICalculator calculator;
	protected ICodeBlock valueBlock;
	protected List<ICodeBlock> argsBlocks = new ArrayList<ICodeBlock>();

	@Override
	public void setCalculator(ICalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public void setFunctionValueBlock(ICodeBlock valueBlock) {
		this.valueBlock = valueBlock;
	}

	@Override
	public void setFunctionArgsBlocks(List<ICodeBlock> argsBlocks) {
		this.argsBlocks = argsBlocks;
	}

	@Override
	public Object value(Object x) {
		int n = argsBlocks.size();
		List<Object> oldValues = new ArrayList<Object>();
		boolean isList = n > 1 || x instanceof List && ((List) x).size() == n;
		for (int i = 0; i < n; i++) {
			ICodeBlock block = argsBlocks.get(i);
			oldValues.add(block.getValue());
			block.setValue(isList ? ((List) x).get(i) : x);
			block.setEnabled(false);
		}
		try {
			calculator.recalculate(valueBlock);
			return valueBlock.getValue();
		} finally {
			for (int i = 0; i < n; i++) {
				argsBlocks.get(i).setValue(oldValues.get(i));
				argsBlocks.get(i).setEnabled(true);
			}
		}
	}

	@Override
	public boolean belongToSet(Object x) {
		Object y = value(x);
		return y instanceof Number && ((Number) y).doubleValue() >= 0;
	}

	@Override
	public void setParameter(String name, Object value) throws ClassCastException {
	}

	@Override
	public Object getParameter(String name) {
		return name.equals("xdim") ? argsBlocks.size() : null;
	}
}
