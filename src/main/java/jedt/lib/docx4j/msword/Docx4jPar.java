/*
 * Holds one paragraph together with caller-supplied text, its paragraph style, a heading level
 * derived from that style, a section and a list of custom fields added later. The heading level is
 * worked out once, in the constructor, and only when the paragraph has properties.
 */
package jedt.lib.docx4j.msword;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.docx4j.wml.P;
import org.docx4j.wml.PPrBase;

/**
 * This is MS Word docx container class: it stores data, which is extracted from a particular paragraph and
 * custom fields, which are defined in the paragraph.
 * 
 */
public class Docx4jPar {

	private P paragraph;
	private PPrBase.PStyle style;
	private String text;
	private Docx4jSection section;	
	private int headingLevel;
	private List<Docx4jField> customFields;
	
	public Docx4jPar(P paragraph, String text) {
	
		// -1 marks a non-heading and stays when there are no properties, no style, or a style name
		// without "Heading" in any case.
		headingLevel = -1;
		this.paragraph = paragraph;
		this.text = text;
		if(paragraph.getPPr()!=null)
		{
			this.style = paragraph.getPPr().getPStyle();
			setHeadingLevel();
		}
		customFields = new ArrayList<Docx4jField>();
		
	}
		
	public void setSection(Docx4jSection section)
	{
		
		this.section = section;
		
	}
	
	public void addCustomField(Docx4jField field)
	{
		
		customFields.add(field);
		
	}
	
	public P getParagraph() {
	
		return paragraph;
		
	}
	
	public PPrBase.PStyle getStyle() {
	
		return style;
		
	}
	
	public String getText() {
	
		return text;
		
	}
	
	public int getHeadingLevel()
	{
		
		return headingLevel;
		
	}
	
	public Docx4jSection getSection()
	{
		
		return section;
		
	}
	
	public List<Docx4jField> getCustomFields()
	{
		
		return customFields;
		
	}
	
	private void setHeadingLevel()
	{
		
		if(style!=null)
		{
			String value = style.getVal();
			if(StringUtils.containsIgnoreCase(value, "Heading"))
			{
				headingLevel = 0;
				String lvl = "";
				boolean isDigit = true;
				
				// go backwards since digits are in the end
				int i = value.length()-1;
				// Collects trailing digits from right to left. For "Heading2", '2' is prepended to
				// lvl, then 'g' fails to parse and ends the loop, giving 2. "Heading12" gives 12.
				do
				{
					char c = value.charAt(i);
					try{ Integer.parseInt(""+c); lvl = c+lvl; }
					catch(NumberFormatException e){ isDigit=false; }
				}
				while( --i>=0 && isDigit);
				
				// With no trailing digit, as in "Heading", lvl stays empty, parsing throws, and
				// headingLevel keeps the 0 set above.
				try{ headingLevel = Integer.parseInt(lvl); }
				catch(NumberFormatException e){}
			}
		}
		
	}

}
