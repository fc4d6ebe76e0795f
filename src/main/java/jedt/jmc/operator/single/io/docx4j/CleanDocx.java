package jedt.jmc.operator.single.io.docx4j;

import jkr.parser.lib.jmc.formula.operator.single.OperatorSingle;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;

/**
 * Clean up the msword document.
 * 
 */
public class CleanDocx extends OperatorSingle<Object, Object>{

	private jedt.action.docx4j.msword.CleanDocx cleanDocx;
	
	public CleanDocx() {
		
		super();
		cleanDocx = new jedt.action.docx4j.msword.CleanDocx();
		
	}

	@Override
	public Object transform(Object x) {

		// A package from LOADDOCX is cleaned through its main part. Runs are merged before text
		// nodes. The part is changed in place, and the object given is returned rather than a copy.
		MainDocumentPart doc = (x instanceof WordprocessingMLPackage) ? ((WordprocessingMLPackage) x).getMainDocumentPart() : (MainDocumentPart) x;
		cleanDocx.mergeRunNodes(doc);
		cleanDocx.mergeTextNodes(doc);
		return x;
		
	}

	@Override
	public String getDescription() {

		return "Clean a docx document (merge together all consecutive run and text nodes that have the same style).";
		
	}

}
