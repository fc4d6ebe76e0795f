/*
 * Backs the formula function LOADDOCX, which takes a file path as its first argument and returns
 * the package that LoadDocx.loadFile reads from it. That package is the first argument that
 * SAVEDOCX and SRCHDOCX declare in their usage strings.
 */
package jedt.jmc.function.io.docx4j.msword;

import jedt.action.docx4j.msword.LoadDocx;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionLoadDocx extends Function {

	private LoadDocx loadDocxFileAction;
	
	public FunctionLoadDocx() {
		
		loadDocxFileAction = new LoadDocx();
	}
	
	
	@Override
	public Object evaluate() throws EvalException {

		String filePath = (String) args.get(0);
		
		return loadDocxFileAction.loadFile(filePath);
	}

	@Override
	public String getUsage() {
		return "WordprocessingMLPackage LOADDOCX(String filePath);";
	}
	
	@Override
	public String getDescription() {
		return "Read the MS Office docx file using docx4j package and return the package object (the top object from other parts of the document can be retrieved)"; 
	}
}
