package jedt.lib.docx4j.msword;

import java.util.ArrayList;
import java.util.List;

/**
 * This is MS Word docx container class: a bookmark and the paragraphs from its start to its end.
 */
public class Docx4jBookmark {
	
	private String name;
	private List<Docx4jPar> contents;
	
	public Docx4jBookmark(String name) {
		
		this.name = name;
		contents = new ArrayList<Docx4jPar>();
	}
	
	public void addParagraph(Docx4jPar par) {
		
		contents.add(par);
	}
	
	public String getName() {
		
		return name;
	}
	
	public List<Docx4jPar> getContents() {
		
		return contents;
	}
}
