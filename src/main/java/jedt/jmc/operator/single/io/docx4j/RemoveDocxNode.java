/*
 * Formula operator that removes a given node from its docx document through one EditDocx instance,
 * and returns the result of EditDocx.removeNode as its value.
 */
package jedt.jmc.operator.single.io.docx4j;

import jedt.action.docx4j.msword.EditDocx;

import jkr.parser.lib.jmc.formula.operator.single.OperatorSingle;

import org.jvnet.jaxb2_commons.ppp.Child;

/**
 * Remove the selected node from the docx document.
 * 
 */
public class RemoveDocxNode extends OperatorSingle<Child, Object> {

	private EditDocx editDocx;

	public RemoveDocxNode() {

		super();
		editDocx = new EditDocx();

	}

	@Override
	public Object transform(Child node) {

		return editDocx.removeNode(node);

	}

	@Override
	public String getDescription() {

		return "Remove the node from the docx document.";

	}

}
