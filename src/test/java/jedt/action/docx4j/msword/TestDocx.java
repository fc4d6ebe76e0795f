/*
 * Writes a fixed docx for the docx tests by unmarshalling WordprocessingML snippets and appending
 * each one to the main document part in order. The helpers r, sdt and tr build the snippets as
 * strings, and add inserts the namespace declaration before unmarshalling.
 */
package jedt.action.docx4j.msword;

import java.io.File;

import org.docx4j.XmlUtils;
import org.docx4j.jaxb.Context;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;
import org.docx4j.wml.P;
import org.docx4j.wml.SdtBlock;
import org.docx4j.wml.Tbl;

/**
 * Builds the test document: headings, a bookmark of key=value lines, {KEY} fields (one split over
 * three runs), inline content controls (one with two runs, one blank), a block content control and a
 * keyword table.
 */
public class TestDocx {
	
	/**
	 * The leading space matters because add puts this text directly before the first '>' of a
	 * snippet.
	 */
	private static final String W = " xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
	
	/**
	 * Returns the file saved as folder/fileName. Its content order is the order of the calls
	 * below.
	 */
	public static File create(File folder, String fileName) throws Exception {
		
		WordprocessingMLPackage pkg = WordprocessingMLPackage.createPackage();
		MainDocumentPart part = pkg.getMainDocumentPart();
		
		part.addStyledParagraphOfText("Heading1", "1 Introduction");
		add(part, P.class, "<w:p><w:bookmarkStart w:id=\"0\" w:name=\"BOOKMARK_FIELDS\"/>" + r("KEY1=value1") + "</w:p>");
		add(part, P.class, "<w:p>" + r("KEY2=") + "</w:p>");
		add(part, P.class, "<w:p>" + r("URL=a=b") + "</w:p>");
		add(part, P.class, "<w:p>" + r("no value") + "<w:bookmarkEnd w:id=\"0\"/></w:p>");
		// {NAME} sits whole in one run, while DATE is left bare with no braces at all.
		add(part, P.class, "<w:p>" + r("{NAME}") + r(" lives in ") + r("{") + r("CITY") + r("}") + r(" on ") + r("DATE") + "</w:p>");
		// CLIENT holds a bold run with a preserved trailing space plus a plain run, so its text
		// reads 'ACME Ltd'. EMPTY wraps a run whose text is empty.
		add(part, P.class, "<w:p>" + sdt("CLIENT", "<w:r><w:rPr><w:b/></w:rPr><w:t xml:space=\"preserve\">ACME </w:t></w:r>" + r("Ltd")) +
				r(" and ") + sdt("EMPTY", r("")) + "</w:p>");
		add(part, SdtBlock.class, sdt("BLOCK", "<w:p>" + r("block text") + "</w:p>"));
		part.addStyledParagraphOfText("Heading2", "1.1 Data");
		// The tests pass the first-cell text TBL_DATA as the table key. The last cell of r1 is raw
		// XML of two runs, '3' and '4', which tr keeps unchanged because it starts with '<'.
		add(part, Tbl.class, "<w:tbl>" + tr("TBL_DATA", "A", "B") + tr("r1", "x", r("3") + r("4")) + tr("r2", "x", "x") + "</w:tbl>");
		// The tests check that this second table, without TBL_DATA, stays untouched.
		add(part, Tbl.class, "<w:tbl>" + tr("other", "y", "y") + "</w:tbl>");
		
		File file = new File(folder, fileName);
		pkg.save(file);
		
		return file;
	}
	
	private static void add(MainDocumentPart part, Class<?> type, String xml) throws Exception {
		
		// In every snippet here the first '>' closes the root start tag, so '<w:tbl>' becomes
		// '<w:tbl xmlns:w="...">'.
		xml = xml.replaceFirst(">", W + ">");
		// unwrap strips any JAXBElement wrapper, so the bare P, SdtBlock or Tbl object is added to
		// the body.
		part.getContent().add(XmlUtils.unwrap(XmlUtils.unmarshalString(xml, Context.jc, type)));
	}
	
	private static String r(String text) {
		
		// xml:space="preserve" keeps leading and trailing spaces such as those in ' lives in '.
		// The text goes in unescaped, so it must not contain '<' or '&'.
		return "<w:r><w:t xml:space=\"preserve\">" + text + "</w:t></w:r>";
	}
	
	private static String sdt(String tag, String content) {
		
		// The tag value is the control's only property. The same helper wraps inline runs and
		// block paragraphs.
		return "<w:sdt><w:sdtPr><w:tag w:val=\"" + tag + "\"/></w:sdtPr><w:sdtContent>" + content + "</w:sdtContent></w:sdt>";
	}
	
	private static String tr(String... cells) {
		
		StringBuilder xml = new StringBuilder("<w:tr>");
		// Each cell gets one paragraph. A string starting with '<' is used as ready-made run XML,
		// and any other string becomes one run.
		for(String cell: cells) xml.append("<w:tc><w:p>" + (cell.startsWith("<") ? cell : r(cell)) + "</w:p></w:tc>");
		
		return xml.append("</w:tr>").toString();
	}
}
