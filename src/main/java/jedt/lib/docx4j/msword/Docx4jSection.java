package jedt.lib.docx4j.msword;

import java.util.ArrayList;
import java.util.List;

/**
 * This is MS Word docx container class: a heading paragraph and the paragraphs under it, up to the
 * next heading. A section is selected (kept) until the user deselects it.
 */
public class Docx4jSection {
	
	private Docx4jPar heading;
	private List<Docx4jPar> contents;
	private boolean isSelected;
	
	public Docx4jSection(Docx4jPar heading) {
		
		this.heading = heading;
		contents = new ArrayList<Docx4jPar>();
		isSelected = true;
		addParagraph(heading);
	}
	
	public void addParagraph(Docx4jPar par) {
		
		contents.add(par);
		par.setSection(this);
	}
	
	public void setSelected(boolean isSelected) {
		
		this.isSelected = isSelected;
	}
	
	public boolean isSelected() {
		
		return isSelected;
	}
	
	/**
	 * The heading paragraph comes first.
	 */
	public List<Docx4jPar> getContents() {
		
		return contents;
	}
	
	/**
	 * returns the heading text
	 */
	public String getText() {
		
		return heading.getText();
	}
}
