package jedt.lib.docx4j.msword;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.wml.CTBookmark;
import org.docx4j.wml.CTMarkupRange;

/**
 * This is MS Word docx container class: it stores the paragraphs of a document in document order,
 * and the heading-based sections and the bookmarks built from them.
 */
public class Docx4jStructure {
	
	private String filePath;
	private WordprocessingMLPackage pkg;
	private List<Docx4jPar> paragraphs;
	private List<Docx4jSection> sections;
	private Map<BigInteger, Docx4jBookmark> bookmarks;
	
	public Docx4jStructure(String filePath) {
		
		this.filePath = filePath;
		paragraphs = new ArrayList<Docx4jPar>();
		sections = new ArrayList<Docx4jSection>();
		bookmarks = new LinkedHashMap<BigInteger, Docx4jBookmark>();
	}
	
	public void addParagraph(Docx4jPar par) {
		
		paragraphs.add(par);
	}
	
	/**
	 * Builds the sections (each heading paragraph starts one; paragraphs before the first heading
	 * belong to none) and the bookmarks (the paragraphs from the one holding w:bookmarkStart to the
	 * one holding the w:bookmarkEnd with the same id).
	 */
	public void setStructure() {
		
		sections.clear();
		bookmarks.clear();
		
		Docx4jSection section = null;
		Map<BigInteger, Docx4jBookmark> open = new LinkedHashMap<BigInteger, Docx4jBookmark>();
		
		for(Docx4jPar par: paragraphs) {
			
			if(par.getHeadingLevel() > 0) {
				
				section = new Docx4jSection(par);
				sections.add(section);
				
			} else if(section != null) {
				
				section.addParagraph(par);
			}
			
			List<BigInteger> ends = new ArrayList<BigInteger>();
			
			for(Object node: par.getParagraph().getContent()) {
				
				if(!(node instanceof JAXBElement)) continue;
				
				Object value = ((JAXBElement<?>) node).getValue();
				String name = ((JAXBElement<?>) node).getName().getLocalPart();
				
				if(name.equals("bookmarkStart")) {
					
					Docx4jBookmark bookmark = new Docx4jBookmark(((CTBookmark) value).getName());
					bookmarks.put(((CTBookmark) value).getId(), bookmark);
					open.put(((CTBookmark) value).getId(), bookmark);
					
				} else if(name.equals("bookmarkEnd")) {
					
					ends.add(((CTMarkupRange) value).getId());
				}
			}
			
			for(Docx4jBookmark bookmark: open.values()) bookmark.addParagraph(par);
			for(BigInteger id: ends) open.remove(id);
		}
	}
	
	/**
	 * returns a summary of the structure for the console
	 */
	public String getStructureStats() {
		
		StringBuilder out = new StringBuilder();
		
		out.append("File: " + filePath + "\n");
		out.append("Paragraphs: " + paragraphs.size() + "\n");
		out.append("Sections: " + sections.size() + "\n");
		for(Docx4jSection section: sections) out.append("  " + section.getText() + " (" + section.getContents().size() + " paragraphs)\n");
		out.append("Bookmarks: " + bookmarks.size() + "\n");
		for(Docx4jBookmark bookmark: bookmarks.values()) out.append("  " + bookmark.getName() + " (" + bookmark.getContents().size() + " paragraphs)\n");
		
		return out.toString();
	}
	
	public void setPkg(WordprocessingMLPackage pkg) {
		
		this.pkg = pkg;
	}
	
	public WordprocessingMLPackage getPkg() {
		
		return pkg;
	}
	
	public List<Docx4jSection> getSections() {
		
		return sections;
	}
	
	public Map<BigInteger, Docx4jBookmark> getBookmarks() {
		
		return bookmarks;
	}
}
