/*
 * Unit tests for two EditDocx helpers, run on single paragraphs unmarshalled from WordprocessingML
 * strings. hasStyle must look past leading bookmark and proofing marks to decide from the run's
 * properties. replaceParent must put a new parent at the child's index in the paragraph and nest
 * the child inside it, updating both parent links.
 */
package jedt.action.docx4j.msword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.docx4j.XmlUtils;
import org.docx4j.jaxb.Context;
import org.docx4j.wml.P;
import org.docx4j.wml.R;
import org.junit.jupiter.api.Test;

public class EditDocxTest {
	
	/**
	 * The leading space lets par splice the declaration straight after the element name, giving
	 * '<w:p xmlns:w="...">'.
	 */
	private static final String W = " xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
	
	private static P par(String content) throws Exception {
		
		// unwrap strips a JAXBElement wrapper if unmarshalString returns one, so the cast gets the
		// P itself.
		return (P) XmlUtils.unwrap(XmlUtils.unmarshalString("<w:p" + W + ">" + content + "</w:p>", Context.jc, P.class));
	}
	
	@Test
	public void hasStyleLooksPastBookmarksAndProofingMarks() throws Exception {
		
		EditDocx editDocx = new EditDocx();
		String marks = "<w:bookmarkStart w:id=\"0\" w:name=\"B\"/><w:proofErr w:type=\"spellStart\"/>";
		
		// Both paragraphs start with the same marks, so the only difference between the two cases
		// is the rPr with w:b.
		assertFalse(editDocx.hasStyle(par(marks + "<w:r><w:t>plain</w:t></w:r>")));
		assertTrue(editDocx.hasStyle(par(marks + "<w:r><w:rPr><w:b/></w:rPr><w:t>bold</w:t></w:r>")));
	}
	
	@Test
	public void replaceParentPutsTheNewParentInTheChildsPlaceAndTheChildInIt() throws Exception {
		
		P p = par("<w:r><w:t>a</w:t></w:r><w:r><w:t>b</w:t></w:r>");
		R run = (R) p.getContent().get(0);
		P.Hyperlink link = new P.Hyperlink();
		
		new EditDocx().replaceParent(link, run);
		
		// The size stays 2 because the link takes index 0 where the run was and the second run is
		// untouched.
		assertEquals(2, p.getContent().size());
		assertSame(link, p.getContent().get(0));
		assertSame(p, link.getParent());
		assertEquals(1, link.getContent().size());
		assertSame(run, link.getContent().get(0));
		assertSame(link, run.getParent());
	}
}
