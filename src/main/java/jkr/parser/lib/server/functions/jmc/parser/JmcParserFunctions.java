/*
 * Compiles and runs jmc code for spreadsheet calls and keeps the resulting calculator under a
 * caller-chosen id. parse returns the stored object when exists reports a match for the id and the
 * same code, params and names. Otherwise it builds the input variables, wraps the code in a 'main'
 * block if needed and loads, parses and runs it with a fresh parser and calculator. It then stores
 * the calculator and its inputs in the shared objectsComplex and objectComplexParams maps.
 * getVars(ICalculator, String[]) later reads named results out of such a calculator's main block.
 */
package jkr.parser.lib.server.functions.jmc.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.parser.action.math.RunCodeAction;
import jkr.parser.action.math.equation.LoadCodeAction;
import jkr.parser.iAction.math.IRunCodeAction;
import jkr.parser.iAction.math.equation.ILoadCodeAction;
import jkr.parser.iLib.math.ICodeBlockTable;
import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.code.ICodeParser;
import jkr.parser.lib.jmc.calculator.Calculator;
import jkr.parser.lib.jmc.code.CodeParser;
import jkr.parser.lib.jmc.formula.FormulaParser;
import jkr.parser.lib.server.exception.parser.JCalcParserException;
import jkr.parser.lib.server.functions.ServerFunctions;
import jkr.parser.lib.server.functions.jmc.JmcFunctions;

public class JmcParserFunctions extends JmcFunctions {

	@XLFunction(category="jmc: operations")
	public static Object parse(String id, String code) throws JCalcParserException {
		return parse(id, code, null, null);
	}
	@XLFunction(category="jmc: operations")
	public static Object parse(String id, String code, Object[][] params) throws JCalcParserException {
		return parse(id, code, params, null);
	}
	@XLFunction(category="jmc: operations")
	public static Object parse(String id, String code, Object[][] params, Object[] names) throws JCalcParserException {
		// The inputs are listed in the same order as the values recorded for this id below, so a
		// repeat call with unchanged arguments reuses the stored calculator.
		if (exists(id, Arrays.asList(code, params, names))) {
			return objectsComplex.get(id);
		}
		try {
			Map<String, Object> vars = getVars(params, names);
			String _code = adjustCode(code);
			ICalculator calculator = runCode(_code, vars);
			// runCode yields null when loading fails with IOException; nothing is stored then, so
			// the next call with this id tries again.
			if (calculator == null) return null;
			objectsComplex.put(id, calculator);
			objectComplexParams.put(id, new ServerFunctions.ObjectParams(Arrays.asList("code", "params", "names"), Arrays.asList(code, params, names)));			
			return calculator;
		} catch (JCalcParserException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@XLFunction(category="jmc: structure")
	public static Object[] getVars(ICalculator calculator, String[] names) {
		// Result slot i corresponds to names[i]; a null names array throws NullPointerException
		// here.
		int n = names.length;
		Object[] vars = new Object[n];
		List<String> _names = new ArrayList<String>();
		for (String name : names) {
			// A plain name such as x becomes 'main'.'x', the qualified form looked up in the main
			// block's table.
			_names.add(new StringBuilder("'main'.'").append(name).append("'").toString());
		}
		
		ICodeParser codeParser = calculator.getCodeParser();
		ICodeBlock mainCodeBlock = codeParser.getMainCodeBlock();
		ICodeBlockTable tbl = mainCodeBlock.getCodeBlockTable();
		
		int i = 0;
		// i keeps each value aligned with its requested name; a name not found leaves null in its
		// slot instead of shifting later values.
		for (String _name : _names) {
			ICodeBlock ref = tbl.getCodeBlockByName(_name);
			if (ref != null) {
				Object value = ref.getValue();
				vars[i] = value;
			}
			else {
				vars[i] = null;
			}
			i++;
		}
		
		return vars;
	}
	
	protected static String adjustCode(String code) {
		String _code = code.trim();
		// For example, "a = 1;" becomes "'main' = {a = 1;}", while code that already starts with
		// 'main' passes through trimmed only. Null code throws NullPointerException.
		if (!_code.startsWith("'main'")) {
			_code = new StringBuilder("'main' = {").append(_code).append("}").toString();
		}
		return _code;
	}
	
	/**
	 * The steps run in a fixed order: load the text, parse its equation list, take the calculator
	 * back from the load action and only then run it.
	 */
	protected static ICalculator runCode(String code, Map<String, Object> params) {
		CodeParser codeParser = new CodeParser();
		codeParser.setFormulaParser(new FormulaParser());
		codeParser.setParameters(params);
		ICalculator calculator = new Calculator();
		calculator.setCodeParser(codeParser);
		ILoadCodeAction loadCodeAction = new LoadCodeAction();
		loadCodeAction.setCalculator(calculator);
		loadCodeAction.setCodeParser(codeParser);
		
		IRunCodeAction runCodeAction = new RunCodeAction();

		try {
			loadCodeAction.loadCode(code);
			loadCodeAction.parseEquationList();			
			
			calculator = loadCodeAction.getCalculator();
			
			runCodeAction.setCalculator(calculator);
			runCodeAction.runCalculator();
			
			return calculator;
		} catch (IOException e1) {
			e1.printStackTrace();
		}	
		
		return null;
	}	
	
	/**
	 * params holds rows of the form [name, value]; names chooses which rows become variables and
	 * in what order. A null params returns null, so the code runs with no parameters.
	 */
	protected static Map<String, Object> getVars(Object[][] params, Object[] names) throws JCalcParserException {
		if (params == null) {
			return null;
		}

		// Without names, the first cell of every row is used, so all parameters are passed. An
		// empty row fails here with ArrayIndexOutOfBoundsException before the size check below.
		if (names == null) {
			int n = params.length;
			names = new Object[n];			
			for (int i=0;i<n;i++) {
				names[i] = params[i][0];
			}
		}
		// The insertion-ordered set drops repeated names but keeps the order of first appearance.
		Set<String> _names = new LinkedHashSet<String>();
		for (Object name : names) {
			_names.add(name.toString());
		}
		
		Map<String, Object> _params = new LinkedHashMap<String, Object>();
		
		// A later row with the same key overwrites the earlier value.
		for (Object[] param : params) {
			if (param.length != 2) {
				throw new JCalcParserException(new StringBuilder("Parameter array size is incorrect (not equal 2); size=").append(param.length).toString());
			}
			String key = param[0].toString();
			Object value = param[1];
			_params.put(key, value);
		}
		
		Map<String, Object> vars = new LinkedHashMap<String, Object>();
		for (String _name : _names) {
			
			// Every requested name must have a row; for example, names {a, c} with rows for a and
			// b throw for c.
			if (!_params.containsKey(_name)) {
				throw new JCalcParserException(new StringBuilder("Array of code input parameters does not contain parameter with name=").append(_name).toString());
			}
			
			Object _value = _params.get(_name);		
			vars.put(_name, _value);
		}
		
		return vars;
	}
	
}
