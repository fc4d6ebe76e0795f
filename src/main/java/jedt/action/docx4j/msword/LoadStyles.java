package jedt.action.docx4j.msword;

import java.util.ArrayList;
import java.util.List;

import jedt.lib.docx4j.msword.Docx4jStyleManager;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.StyleDefinitionsPart;
import org.docx4j.wml.Style;

public class LoadStyles {
	
	/**
	 * reads the styles of the package's style definitions part (none if the package has no such part)
	 */
	public Docx4jStyleManager loadStyles(WordprocessingMLPackage pkg) {
		
		StyleDefinitionsPart part = pkg.getMainDocumentPart().getStyleDefinitionsPart();
		List<Style> styles = (part == null) ? new ArrayList<Style>() : part.getJaxbElement().getStyle();
		
		return new Docx4jStyleManager(styles);
	}
}
