/*
 * Calls the AC.edit.docx functions by name through TestServer.text, with every argument passed as
 * a string. Each test starts on a fresh TestDocx file in its own folder. load returns a handle
 * text for the package, and the other calls take that handle as their first argument. Results come
 * back as text: messages, tab-separated tables, or matched XML one node per line.
 */
package jedt.lib.server.functions.docx4j;

import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import jedt.action.docx4j.msword.TestDocx;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The AC.edit.docx. functions called through the Excel stand-in on a JMathServer.
 */
public class DocxFunctionsTest {
	
	/**
	 * Prefix of every function name, so F + "load" is "AC.edit.docx.load".
	 */
	private static final String F = "AC.edit.docx.";
	
	/**
	 * The field is not static, so each test gets its own folder.
	 */
	@TempDir
	File dir;
	
	/**
	 * Writes test.docx and loads it, returning the handle text.
	 */
	private String load() throws Exception {
		
		TestDocx.create(dir, "test.docx");
		
		return text(F + "load", dir.getPath(), "test.docx", "1");
	}
	
	/** texts of the w:t nodes found by the xpath, joined by '|' */
	private String texts(String pkg, String xpath) throws Exception {
		
		// Removes every tag and turns line breaks into '|', so '<w:t>A</w:t>' and '<w:t>B</w:t>'
		// on two lines become 'A|B'.
		return text(F + "search", pkg, xpath, "", "", "" + Math.random()).replaceAll("<[^>]*>", "").replace("\n", "|");
	}
	
	@Test
	public void loadSaveStatsAndStyles() throws Exception {
		
		String pkg = load();
		assertTrue(pkg.startsWith("WordprocessingMLPackage"), pkg);
		// Loading again with the same arguments returns the same handle text.
		assertEquals(pkg, text(F + "load", dir.getPath(), "test.docx", "1"));
		
		// 21 paragraphs and 2 tables, as TestDocx builds them; the 3 matches the three content
		// controls.
		assertTrue(text(F + "_get", pkg, "stats", "0").contains("paragraph-count\t21\ntable-count\t2\nstd-count\t3"));
		assertTrue(text(F + "_get", pkg, "styles", "0").contains("\nHeading1\tparagraph\theading 1\tNormal\t\t14\tTRUE\tFALSE\n"));
		
		assertEquals("Docx file was saved", text(F + "save", pkg, dir.getPath(), "out.docx", "1"));
		assertTrue(new File(dir, "out.docx").length() > 0);
		// Saving into a folder that does not exist returns the not-saved message.
		assertEquals("Docx file was not saved", text(F + "save", pkg, new File(dir, "none").getPath(), "out.docx", "1"));
		assertTrue(text(F + "load", dir.getPath(), "none.docx", "1").contains("Cannot load"));
		assertTrue(text(F + "load", dir.getPath(), "none.docx", "1").contains("Cannot load"));
	}
	
	@Test
	public void fieldsAndUpdate() throws Exception {
		
		String pkg = load();
		// Keys are given as '[A;B;C]' and results are joined by newlines. CLIENT gives 'ACME Ltd'
		// while BLOCK and NONE give empty lines, hence 'ACME Ltd\n\n'.
		assertEquals("ACME Ltd\n\n", text(F + "fields", pkg, "[CLIENT;BLOCK;NONE]", "1"));
		
		// Keys and values are listed in matching order; only CLIENT is given, so one field is
		// counted.
		assertEquals("Sdt fields are updated (1 fields in total)", text(F + "update", pkg, "[CLIENT]", "[Bob]", "1"));
		assertEquals("Bob", text(F + "fields", pkg, "[CLIENT]", "2"));
	}
	
	@Test
	public void tableFilledWithFormats() throws Exception {
		
		String pkg = load();
		// Matrix rows are separated by ';' and cells by ','. The values fill rows r1 and r2 from
		// the second column, formatted as '#,##0.00', so 1.5 becomes 1.50.
		assertEquals("Table 'TBL_DATA' is updated", text(F + "table", pkg, "[1.5,2;3,4]", "TBL_DATA", "1", "1", "#,##0.00", "1"));
		// No 9 shows in either table below, so this call changes neither.
		text(F + "table", pkg, "[9]", "wordprocessingml", "0", "0", "0", "1");
		
		// The two-run cell of r1 shows '2.00' followed by an emptied second run, which gives the
		// '||'.
		assertEquals("TBL_DATA|A|B|r1|1.50|2.00||r2|3.00|4.00", texts(pkg, "//w:tbl[1]//w:t"));
		assertEquals("other|y|y", texts(pkg, "//w:tbl[2]//w:t"));
	}
	
	@Test
	public void highlightAndUnhighlight() throws Exception {
		
		String pkg = load();
		// '1' turns highlighting on for the CLIENT control, and the '0' below turns it off.
		assertEquals("Sdt fields are highlighted (1 fields in total)", text(F + "highlight", pkg, "1", "CLIENT", "1"));
		String xml = text(F + "search", pkg, "//w:sdt//w:rPr", "", "", "1");
		// The two rPr matches are one per CLIENT run, each with the Courier New font and A8D08D
		// shading.
		assertTrue(xml.contains("w:ascii=\"Courier New\"") && xml.contains("w:fill=\"A8D08D\"") && xml.split("\n").length == 2, xml);
		
		text(F + "highlight", pkg, "0", "CLIENT", "1");
		assertEquals("", text(F + "search", pkg, "//w:sdt//w:rPr", "", "", "2"));
	}
	
	@Test
	public void repairSplitFields() throws Exception {
		
		String pkg = load();
		// Keys are given bare and in mixed case. Afterwards the paragraph has five text nodes
		// instead of seven: '{', 'CITY' and '}' became one '{CITY}' node, DATE gained braces, and
		// {NAME} is unchanged.
		assertEquals("Docx file was repaird (enclosed 2 control control keys; deleted empty bracket nodes: 2)",
				text(F + "repair", pkg, "[DATE,CITY,Name]", "1"));
		assertEquals("{NAME}| lives in |{CITY}| on |{DATE}", texts(pkg, "//w:p[w:r/w:t='{NAME}']//w:t"));
	}
	
	@Test
	public void removeBlankFields() throws Exception {
		
		String pkg = load();
		// Only EMPTY is blank, so the remaining sdt text nodes are CLIENT's two runs and the block
		// paragraph.
		assertEquals("Blank sdt fields tags are removed (1 fields in total)", text(F + "remove", pkg, "sdt-blank", "1"));
		assertEquals("ACME |Ltd|block text", texts(pkg, "//w:sdt//w:t"));
	}
	
	@Test
	public void tagFields() throws Exception {
		
		String pkg = load();
		// One tag is created, after which the NAME field reads 'NAME'.
		assertEquals("Sdt fields tags are created (1 field tags in total)", text(F + "tag", pkg, "1"));
		assertEquals("NAME\nACME Ltd", text(F + "fields", pkg, "[NAME;CLIENT]", "1"));
	}
	
	@Test
	public void searchByXPathKeywordAndRegexp() throws Exception {
		
		String pkg = load();
		// The arguments after the XPath are a keyword and a regular expression on node text. '=$'
		// keeps only the run ending in '=', which is KEY2=.
		assertEquals("<w:r><w:t xml:space=\"preserve\">KEY2=</w:t></w:r>", text(F + "search", pkg, "//w:r", "", "=$", "1"));
		// The keyword picks the CLIENT tag out of the three controls.
		assertEquals("<w:tag w:val=\"CLIENT\"/>", text(F + "search", pkg, "//w:sdt/w:sdtPr/w:tag", "CLIENT", "", "1"));
		// With an empty keyword and pattern, all three controls match, one per line.
		assertEquals(3, text(F + "search", pkg, "//w:sdt", "", "", "1").split("\n").length);
	}
}
