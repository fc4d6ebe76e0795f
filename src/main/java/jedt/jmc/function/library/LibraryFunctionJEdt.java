/*
 * Fills the inherited function map when the library is built. Four entries are function classes of
 * their own. The other five are single operators, each wrapped in its own FunctionOperatorSingle
 * so it can be registered the same way. Every key is an upper-case name.
 */
package jedt.jmc.function.library;

import jedt.jmc.function.io.docx4j.msword.FunctionDocxNode;
import jedt.jmc.function.io.docx4j.msword.FunctionLoadDocx;
import jedt.jmc.function.io.docx4j.msword.FunctionSaveDocx;
import jedt.jmc.function.io.docx4j.msword.FunctionSrchDocx;
import jedt.jmc.operator.single.io.docx4j.CleanDocx;
import jedt.jmc.operator.single.io.docx4j.EncloseDocx;
import jedt.jmc.operator.single.io.docx4j.GetDocxText;
import jedt.jmc.operator.single.io.docx4j.GetDocxXml;
import jedt.jmc.operator.single.io.docx4j.RemoveDocxNode;

import jkr.parser.lib.jmc.formula.function.FunctionOperatorSingle;
import jkr.parser.lib.jmc.formula.function.library.LibraryFunction;

/**
 * Library of the docx formula functions and single operators, registered under the names of
 * their usage strings.
 */
public class LibraryFunctionJEdt extends LibraryFunction {

	public LibraryFunctionJEdt() {
		super();
		functionLibrary.put("LOADDOCX", new FunctionLoadDocx());
		functionLibrary.put("SAVEDOCX", new FunctionSaveDocx());
		functionLibrary.put("SRCHDOCX", new FunctionSrchDocx());
		functionLibrary.put("DOCXNODE", new FunctionDocxNode());
		// The operator instance is created once here and kept inside its wrapper, so every use of
		// CLEANDOCX goes through that same object.
		functionLibrary.put("CLEANDOCX", new FunctionOperatorSingle(new CleanDocx()));
		functionLibrary.put("ENCLOSEDOCX", new FunctionOperatorSingle(new EncloseDocx()));
		functionLibrary.put("GETDOCXTEXT", new FunctionOperatorSingle(new GetDocxText()));
		functionLibrary.put("GETDOCXXML", new FunctionOperatorSingle(new GetDocxXml()));
		functionLibrary.put("REMOVEDOCXNODE", new FunctionOperatorSingle(new RemoveDocxNode()));
	}
}
