package jkr.parser.lib.jmc.code;

import java.util.Map;

import jkr.parser.iLib.math.code.ICodeParser;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.FormulaParser;
import jkr.parser.lib.jmc.formula.Tokenizer;
import jkr.parser.lib.jmc.formula.node.Node;

/**
 * Parser of a code into blocks: a code is a list of definitions 'name' = formula; or
 * 'name' = { definitions }, and of formulas without a name ending with ';'. A code that does not
 * start with 'main' is read as 'main' = { code }.
 */
public class CodeParser implements ICodeParser {

	private FormulaParser formulaParser;
	private Map<String, Object> parameters;
	private CodeBlock mainCodeBlock;
	private int anonymous;

	public void setFormulaParser(FormulaParser formulaParser) {
		this.formulaParser = formulaParser;
	}

	/**
	 * Values of variables 'main'.'name' that replace their formulas in the code
	 */
	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	@Override
	public CodeBlock getMainCodeBlock() {
		return mainCodeBlock;
	}

	/**
	 * Parse a code; on a syntax error the main block is left holding the error, which it raises
	 * when calculated
	 */
	@Override
	public void parseCode(String code) throws EvalException {
		if (formulaParser == null)
			formulaParser = new FormulaParser();
		CodeBlockTable table = new CodeBlockTable();
		anonymous = 0;
		try {
			// The code is tokenized as typed, so error positions count in it
			Tokenizer t = new Tokenizer(code);
			CodeBlock main = code.trim().startsWith("'main'") ? null : table.addCodeBlock("main", null);
			if (main != null)
				main.compound = true;
			parseBlocks(t, main, table);
			if (t.type(0) != Tokenizer.Type.END)
				throw t.error("Unexpected token");
			mainCodeBlock = table.getCodeBlockByName("'main'");
			if (mainCodeBlock == null)
				throw new EvalException("No block 'main' in the code");
		} catch (final EvalException e) {
			table = new CodeBlockTable();
			mainCodeBlock = table.addCodeBlock("main", null);
			mainCodeBlock.formula = new Node() {
				@Override
				public Object evaluate() throws EvalException {
					throw e;
				}
			};
			throw e;
		}
		if (parameters != null) {
			for (Map.Entry<String, Object> e : parameters.entrySet()) {
				CodeBlock block = table.getCodeBlockByName("'main'.'" + e.getKey() + "'");
				if (block == null || block.compound)
					block = table.addCodeBlock(e.getKey(), mainCodeBlock);
				block.formula = null;
				block.value = e.getValue();
			}
		}
	}

	private void parseBlocks(Tokenizer t, CodeBlock parent, CodeBlockTable table) throws EvalException {
		while (t.type(0) != Tokenizer.Type.END && !t.is("}")) {
			CodeBlock block;
			boolean isCompound = false;
			if (t.type(0) == Tokenizer.Type.NAME && t.type(1) == Tokenizer.Type.SYMBOL && t.text(1).equals("=")) {
				block = table.addCodeBlock(t.next(), parent);
				t.next();
				if (t.is("{")) {
					t.next();
					isCompound = block.compound = true;
					parseBlocks(t, block, table);
					t.expect("}");
				}
			} else
				block = table.addCodeBlock("#" + (++anonymous), parent);
			if (!isCompound)
				block.formula = formulaParser.parse(t, block);
			if (t.is(";"))
				t.next();
			else if (!isCompound && t.type(0) != Tokenizer.Type.END && !t.is("}"))
				throw t.error("';' expected");
		}
	}
}
