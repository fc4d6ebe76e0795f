/*
 * Creates a tree node whose state is the first argument. An optional second argument is read as a
 * map whose data, parents and children entries are set on the node. Keys absent from the map leave
 * the node as created.
 */
package dalnero.lib.jmc.function.math.calculus.set;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.lib.math.calculus.set.node.TreeNode;

/**
 * The {@link FunctionNode} class is a {@link Function} for building an instance of a ITreeNode.
 * The method returns an ITreeNode object, given its input variables x.
 * 
 */

public class FunctionNode extends Function
{
	
	@SuppressWarnings("unchecked")
	@Override
	public Object evaluate() throws EvalException 
	{
		ITreeNode<Object> node = new TreeNode<>(); 
		
		node.setState(this.args.get(0));
		
		// The second argument must be a Map with String keys; with only one argument an empty map
		// is used, so none of the key checks below match.
		Map<String, Object> params = (this.args.size() >= 2) ? (Map<String, Object>) this.args.get(1) : new LinkedHashMap<String, Object>();
		
		// containsKey is used rather than a null check, so a key mapped to null still calls
		// setData with null.
		if (params.containsKey("data")) 
		{
			node.setData(params.get("data"));
		}
		
		if (params.containsKey("parents")) 
		{
			node.setParents((List<ITreeNode<Object>>) params.get("parents"));
		}
		
		if (params.containsKey("children")) 
		{
			node.setChildren((List<ITreeNode<Object>>) params.get("children"));
		}
		
		return node;	
	}

	@Override
	public String getUsage() 
	{
		return "ITreeNode NODE(Object x, Map<data=>data, children=>List<ITreeNode> children, parents=>List<ITreeNode> parents>);";
	}	
	
	@Override
	public String getDescription()
	{
		return "Generates a new ITreeNode object with a given state x, data value, list of "
				+ "children nodes and parent node.";
	}

}
