/*
 * Formula operator that maps a docx node to its XML string by passing each transform call to one
 * MarshalDocx instance, built in the constructor and reused on every call.
 */
package jedt.jmc.operator.single.io.docx4j;

import jedt.action.docx4j.msword.MarshalDocx;

import jkr.parser.lib.jmc.formula.operator.single.OperatorSingle;

import org.jvnet.jaxb2_commons.ppp.Child;

/**
 * Return the XML content of a docx node.
 * 
 */
public class GetDocxXml extends OperatorSingle<Child, String> {

	private MarshalDocx marshalAction;

	public GetDocxXml() {

		super();
		marshalAction = new MarshalDocx();

	}

	@Override
	public String transform(Child elm) {

		return marshalAction.marshalElement(elm);

	}

	@Override
	public String getDescription() {

		return "Return the xml content of a given docx document node.";

	}

}
