/*
 * Formula operator that maps a docx node to its text by passing each transform call to one
 * TraverseDocx instance, built in the constructor and reused on every call.
 */
package jedt.jmc.operator.single.io.docx4j;

import jedt.action.docx4j.msword.TraverseDocx;

import jkr.parser.lib.jmc.formula.operator.single.OperatorSingle;

import org.jvnet.jaxb2_commons.ppp.Child;

/**
 * Return the text content of a docx node.
 * 
 */
public class GetDocxText extends OperatorSingle<Child, String> {

	private TraverseDocx traverseDocx;

	public GetDocxText() {

		super();
		traverseDocx = new TraverseDocx();

	}

	@Override
	public String transform(Child node) {

		return traverseDocx.getText(node);

	}

	@Override
	public String getDescription() {

		return "Return the text content of a given docx document node.";

	}

}
