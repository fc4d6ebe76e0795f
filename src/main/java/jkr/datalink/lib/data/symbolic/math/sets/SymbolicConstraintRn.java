package jkr.datalink.lib.data.symbolic.math.sets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jkr.datalink.iLib.data.symbolic.math.sets.ISymbolicConstraintRn;
import jkr.parser.iLib.math.ICodeBlockTable;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.calculator.Calculator;
import jkr.parser.lib.jmc.code.CodeParser;

/**
 * Constraint on Rn given as a JMC formula of the coordinates x1..xn, such as 1 - x1^2 - x2^2
 * (the names may also be quoted: 'x1'); x belongs to the set when the value is at least 0.
 */
public class SymbolicConstraintRn implements ISymbolicConstraintRn {

	private static final Pattern VARIABLE = Pattern.compile("(?<!')\\bx(\\d+)\\b(?!')");

	private String strConstraintRn;
	private final List<ICodeBlock> xs = new ArrayList<ICodeBlock>();
	private ICodeBlock f;
	private Calculator calculator;

	@Override
	public void setStrConstraintRn(String strConstraintRn) {
		this.strConstraintRn = strConstraintRn;
	}

	/**
	 * Parses the formula into the block 'f' of a code whose parameters are x1..xn
	 */
	@Override
	public void compile() {
		String formula = VARIABLE.matcher(strConstraintRn).replaceAll("'x$1'");
		int n = 0;
		for (Matcher m = Pattern.compile("'x(\\d+)'").matcher(formula); m.find();) {
			n = Math.max(n, Integer.parseInt(m.group(1)));
		}
		Map<String, Object> parameters = new LinkedHashMap<String, Object>();
		for (int i = 1; i <= n; i++) {
			parameters.put("x" + i, 0.0);
		}
		CodeParser codeParser = new CodeParser();
		codeParser.setParameters(parameters);
		try {
			codeParser.parseCode("'f' = " + formula + ";");
		} catch (EvalException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		calculator = new Calculator();
		calculator.setCodeParser(codeParser);
		ICodeBlockTable table = codeParser.getMainCodeBlock().getCodeBlockTable();
		f = table.getCodeBlockByName("'main'.'f'");
		xs.clear();
		for (int i = 1; i <= n; i++) {
			xs.add(table.getCodeBlockByName("'main'.'x" + i + "'"));
		}
	}

	@Override
	public Double value(List<Double> x) {
		for (int i = 0; i < xs.size(); i++) {
			xs.get(i).setValue(x.get(i));
		}
		calculator.recalculate(f);
		return ((Number) f.getValue()).doubleValue();
	}

	@Override
	public boolean belongToSet(List<Double> x) {
		return value(x) >= 0;
	}

	/**
	 * Parameters are the coordinates themselves; none is set this way
	 */
	@Override
	public void setParameter(String name, Object value) {
	}

	/**
	 * @return the dimension n for "xdim", else null
	 */
	@Override
	public Object getParameter(String name) {
		return "xdim".equals(name) ? xs.size() : null;
	}
}
