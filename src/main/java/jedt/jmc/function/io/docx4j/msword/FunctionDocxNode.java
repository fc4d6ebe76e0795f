/*
 * Backs the formula function DOCXNODE. evaluate casts the first argument to a String of XML and
 * returns what MarshalDocx.unmarshalElement builds from it; getUsage and getDescription return the
 * function's signature and description.
 */
package jedt.jmc.function.io.docx4j.msword;

import jedt.action.docx4j.msword.MarshalDocx;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionDocxNode extends Function {

	private MarshalDocx marshalDocxObject;
	
	public FunctionDocxNode() {
		
		marshalDocxObject = new MarshalDocx();
	}
	
	@Override
	public Object evaluate() throws EvalException {
		
		String xml = (String) args.get(0);
		
		return marshalDocxObject.unmarshalElement(xml);
	}

	@Override
	public String getUsage() {
		return "Object DOCXNODE(String XML);";
	}
	
	@Override
	public String getDescription() {
		return "Unmarshal XML text into corresponding docx node.";
	}
}
