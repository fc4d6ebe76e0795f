/*
 * Loads the TestDocx document into a Docx4jStructure and checks the sections split at the headings
 * and the bookmark found. It then rewrites a bookmark paragraph and rebuilds the structure to
 * check the bookmark still spans four paragraphs. A second test checks the message for a file that
 * does not exist.
 */
package jedt.lib.docx4j.msword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import jedt.action.docx4j.msword.EditDocx;
import jedt.action.docx4j.msword.LoadDocx;
import jedt.action.docx4j.msword.TestDocx;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class Docx4jStructureTest {
	
	@Test
	public void sectionsAndBookmarksSurviveSetText(@TempDir File dir) throws Exception {
		
		Docx4jStructure docx4j = new LoadDocx().loadDocxStructure(TestDocx.create(dir, "test.docx").getPath());
		// Builds the section and bookmark lists from the loaded package. It is called again after
		// the edit below.
		docx4j.setStructure();
		
		assertEquals("1 Introduction", docx4j.getSections().get(0).getText());
		// 8 is the heading plus the seven top-level body items that come before '1.1 Data'.
		assertEquals(8, docx4j.getSections().get(0).getContents().size());
		assertEquals("1.1 Data", docx4j.getSections().get(1).getText());
		assertTrue(docx4j.getSections().get(1).isSelected());
		
		Docx4jBookmark bookmark = docx4j.getBookmarks().values().iterator().next();
		assertEquals("BOOKMARK_FIELDS", bookmark.getName());
		// The four paragraphs run from KEY1=value1 to 'no value', where the bookmark ends.
		assertEquals(4, bookmark.getContents().size());
		
		// The rebuild still finds four paragraphs, so setText leaves the bookmarkStart in the
		// edited paragraph.
		new EditDocx().setText(bookmark.getContents().get(0).getParagraph(), "KEY1=new");
		docx4j.setStructure();
		assertEquals(4, docx4j.getBookmarks().values().iterator().next().getContents().size());
		assertTrue(docx4j.getStructureStats().contains("BOOKMARK_FIELDS (4 paragraphs)"));
	}
	
	@Test
	public void aFileThatCannotBeLoadedIsReported(@TempDir File dir) {
		
		String path = new File(dir, "none.docx").getPath();
		// The message names the full path that was asked for.
		Exception e = assertThrows(IllegalArgumentException.class, () -> new LoadDocx().loadDocxStructure(path));
		assertEquals("Cannot load the document " + path, e.getMessage());
	}
}
