package jedt.jmc.operator.single.io.docx4j;

import jkr.parser.lib.jmc.formula.operator.single.OperatorSingle;

import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;

/**
 * Clean up the msword document.
 * 
 */
public class CleanDocx extends OperatorSingle<MainDocumentPart, MainDocumentPart>{

	private jedt.action.docx4j.msword.CleanDocx cleanDocx;
	
	public CleanDocx() {
		
		super();
		cleanDocx = new jedt.action.docx4j.msword.CleanDocx();
		
	}

	@Override
	public MainDocumentPart transform(MainDocumentPart doc) {

		// Runs are merged before text nodes. The part is changed in place, and the same object is
		// returned rather than a copy.
		cleanDocx.mergeRunNodes(doc);
		cleanDocx.mergeTextNodes(doc);
		return doc;
		
	}

	@Override
	public String getDescription() {

		return "Clean a docx document (merge together all consecutive run and text nodes that have the same style).";
		
	}

}
