/*
 * Backs the formula function SAVEDOCX. evaluate reads three positional arguments, a package, a
 * folder path and a file name, and returns the boolean from SaveDocx.saveFile. A first argument
 * that is not a WordprocessingMLPackage throws ClassCastException.
 */
package jedt.jmc.function.io.docx4j.msword;

import jedt.action.docx4j.msword.SaveDocx;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;

public class FunctionSaveDocx extends Function {

	private SaveDocx saveDocxFileAction;
	
	public FunctionSaveDocx() {

		saveDocxFileAction = new SaveDocx();
	}
	
	@Override
	public Object evaluate() throws EvalException {

		WordprocessingMLPackage pkg = (WordprocessingMLPackage) args.get(0);
		String folderPath = (String) args.get(1);
		String fileName = (String) args.get(2);
		
		// SaveDocxAction makes this same call and treats false as an unsaved file.
		return saveDocxFileAction.saveFile(pkg, folderPath, fileName);
	}

	@Override
	public String getUsage() {
		return "boolean SAVEDOCX(WordprocessingMLPackage pkg, String folderPath, String fileName);";
	}
	
	@Override
	public String getDescription() {
		return "Save the WordprocessingMLPackage package as a docx file.";
	}
}
