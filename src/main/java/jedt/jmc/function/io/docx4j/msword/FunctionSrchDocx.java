/*
 * Backs the formula function SRCHDOCX, which runs an XPath query over a document's main part
 * through SearchDocx and returns what that search finds. evaluate accepts either the package or
 * the part itself as its first argument.
 */
package jedt.jmc.function.io.docx4j.msword;

import jedt.action.docx4j.msword.SearchDocx;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;

public class FunctionSrchDocx extends Function {

	private SearchDocx searchDocx;
	
	public FunctionSrchDocx() {
		
		searchDocx = new SearchDocx();
	}
	
	@Override
	public Object evaluate() throws EvalException {

		// The first argument must be the package from LOADDOCX (or its MainDocumentPart) and the
		// second a String XPath. Other types throw ClassCastException.
		Object arg = args.get(0);
		// Taking the main part from a package lets the output of LOADDOCX be passed in directly;
		// any other value is cast to MainDocumentPart as it is.
		MainDocumentPart doc = (arg instanceof WordprocessingMLPackage) ? ((WordprocessingMLPackage) arg).getMainDocumentPart() : (MainDocumentPart) arg;
		String xpath = (String) args.get(1);
		
		return searchDocx.searchNodesByXPath(doc, xpath);
	}

	@Override
	public String getUsage() {
		return "List<Object> SRCHDOCX(WordprocessingMLPackage pkg, String xpath)";
	}
	
	@Override
	public String getDescription() {
		return "Search all document elements using a given xpath.";
	}
}
