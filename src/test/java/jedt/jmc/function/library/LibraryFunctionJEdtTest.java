/*
 * Runs JMC scripts through RunCodeActionTest.run against the TestDocx document and reads the
 * resulting variables with var. The first script loads, searches by XPath, picks one hit, reads
 * its text and XML, and saves. The second encloses fields, cleans and saves, then reloads the
 * output and searches it.
 */
package jedt.jmc.function.library;

import static jkr.parser.action.math.RunCodeActionTest.run;
import static jkr.parser.action.math.RunCodeActionTest.var;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import jedt.action.docx4j.msword.TestDocx;

import jkr.parser.iLib.math.calculator.ICalculator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The docx functions and operators called from JMC code.
 */
public class LibraryFunctionJEdtTest {
	
	@Test
	public void loadSearchReadAndSaveThroughCode(@TempDir File dir) throws Exception {
		
		String path = TestDocx.create(dir, "test.docx").getPath();
		// Quoted names such as 'doc' are script variables, and '@' picks a list element counting
		// from 0.
		ICalculator calc = run("'doc' = LOADDOCX(\"" + path + "\");\n'ps' = SRCHDOCX('doc', \"//w:p\");\n" +
				"'t' = GETDOCXTEXT('ps' @ 1);\n'x' = GETDOCXXML('ps' @ 1);\n'ok' = SAVEDOCX('doc', \"" + dir.getPath() + "\", \"out.docx\");");
		
		// The 21 hits are 9 paragraphs outside tables (including the one inside the BLOCK control)
		// plus 9 cell paragraphs in the first table and 3 in the second.
		assertEquals(21, ((List<?>) var(calc, "ps")).size());
		// Index 1 is the first bookmark paragraph, right after the heading at index 0.
		assertEquals("KEY1=value1", var(calc, "t"));
		assertTrue(((String) var(calc, "x")).contains("<w:bookmarkStart w:name=\"BOOKMARK_FIELDS\""));
		assertEquals(true, var(calc, "ok"));
		assertTrue(new File(dir, "out.docx").length() > 0);
	}
	
	@Test
	public void encloseCleanAndSaveThroughCode(@TempDir File dir) throws Exception {
		
		String path = TestDocx.create(dir, "test.docx").getPath();
		ICalculator calc = run("'doc' = LOADDOCX(\"" + path + "\");\n'e' = ENCLOSEDOCX('doc');\n'c' = CLEANDOCX('doc');\n" +
				"'ok' = SAVEDOCX('doc', \"" + dir.getPath() + "\", \"out.docx\");\n'out' = LOADDOCX(\"" + new File(dir, "out.docx").getPath() + "\");\n" +
				"'t' = GETDOCXTEXT(SRCHDOCX('out', \"//w:p[w:sdt/w:sdtPr/w:tag/@w:val='NAME']\") @ 0);\n'r' = SRCHDOCX('out', \"//w:r[w:t=' lives in {CITY} on DATE']\");");
		
		// The NAME control's text reads 'NAME' without braces, and the six runs after it now form
		// one run. The third argument shows the calculator's exceptions if the check fails.
		assertEquals("NAME lives in {CITY} on DATE", var(calc, "t"), calc.getExceptions().toString());
		assertEquals(1, ((List<?>) var(calc, "r")).size());
	}
}
