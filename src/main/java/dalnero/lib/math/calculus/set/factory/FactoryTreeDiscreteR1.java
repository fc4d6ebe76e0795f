/*
 * Builds a recombining one-dimensional tree forward in time. The tree's own states become
 * start-period nodes; for each later period, the state mapping proposes child states for each
 * parent, children closer than STATE_INCREMENT are merged, and the survivors become that period's
 * nodes and the parents for the next period.
 */
package dalnero.lib.math.calculus.set.factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.factory.IFactoryTreeDiscreteR1;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;

/**
 * Factory of recombining trees of type {ITreeDiscreteR1}, built from the 
 * initial states of the tree and a mapping ({X -> F(X)}) of each state to the 
 * states of the next period.
 */
public class FactoryTreeDiscreteR1<N extends ITreeNode<Double>> extends FactoryTreeDiscreteX<Double,N> 
																implements IFactoryTreeDiscreteR1<N> {

	
	//-------------------------------------------------------------------------
	// attributes
	
	protected double STATE_INCREMENT = 0.01d;
	
	
	//-------------------------------------------------------------------------
	// constructor
	
	/**
	 * Build a new instance of a factory for recombining trees of type 
	 * {ITreeDiscreteR1}.
	 */
	public FactoryTreeDiscreteR1() { 
	}

	
	//-------------------------------------------------------------------------
	// IMPLEMENTATION I-FACTORY-TREE-R1
	
	public void setParameters(ITreeDiscreteR1<N> tree, Map<String, Object> params) {
		// The STATE_INCREMENT key must hold a Number and stays set on the factory for later
		// builds; every other key is passed on to the tree.
		if(params != null) {
			for(String key : params.keySet()) {
				Object value = params.get(key);
				if (key.equals("STATE_INCREMENT"))
					STATE_INCREMENT = ((Number) value).doubleValue();
				else
					tree.setParameter(key, value);
			}
		}
	}
	
	public void buildSet(ITreeDiscreteR1<N> tree, IFunctionX<List<Double>,List<Double>> stateMapping) {
		List<Double> states = tree.getStates();
		int startPeriod = tree.getStartPeriod();
		int numberPeriods = tree.getNumberPeriods();
		Map<Integer,List<N>> nodesByPeriod = tree.getNodes();
		nodesByPeriod.clear();
		
        N node, _node;
    	List<N> nodes = new ArrayList<N>();
        for(Double state : states) {
        	node = tree.newNodeInstance(state);
        	node.setPeriod(startPeriod);
        	tree.add(node);
        	nodes.add(node);
        }
    	nodesByPeriod.put(startPeriod, nodes);
        // numberPeriods includes the start period: startPeriod 0 and numberPeriods 3 give t = 1
        // and 2.
        for(int t = 1+startPeriod; t < numberPeriods+startPeriod; t++) {
        	Map<N,Set<N>> nodeToStatesMap = new HashMap<N,Set<N>>();
        	List<N> _nodes = new ArrayList<N>();
        	for(N node_ : nodes) {
        		Set<N> _childs;
        		Double state = node_.getState();
        		// The mapping receives [t, state] and returns that parent's child states.
        		List<Double> tx = Arrays.asList(t+0d, state);
        		List<Double> _states = stateMapping.value(tx);
        		_childs = new LinkedHashSet<N>();
        		for(Double _state : _states) {
                	_node = tree.newNodeInstance(_state);
                	_nodes.add(_node);
                	_childs.add(_node);
        		}
            	nodeToStatesMap.put(node_, _childs);
        	}
        	// Nodes are sorted in their natural order so that close states sit next to each other
        	// for the merge below.
        	Collections.sort(_nodes);
        	// merge child states closer than STATE_INCREMENT into a single node
        	N nlast = null;
		    Double _state, __state = Double.NEGATIVE_INFINITY;
		    List<N> __nodes = new ArrayList<N>();
		    for(N _node_ : _nodes) {
		    	_state = _node_.getState();
		    	// Each node is compared with the last kept state, not the previous node: with
		    	// increment 0.01, states visited as 1.000, 1.008, 1.016 keep 1.000 and 1.016 while
		    	// 1.008 merges into 1.000. The infinite start value makes the first node always
		    	// kept.
		    	if(Math.abs(_state-__state) > STATE_INCREMENT) {
			    	__nodes.add(_node_);
			    	__state = _state;
			    	_node_.setPeriod(t);
			    	tree.add(_node_);
			    	nlast = _node_;
		    	}
		    	else {
        			for(N node_ : nodes) {
        				Set<N> _childs = nodeToStatesMap.get(node_);
        				// A merged node is swapped for the kept one in each parent's child set;
        				// the set drops the duplicate if that parent already has the kept node.
        				if(_childs.contains(_node_)) {
		        			_childs.remove(_node_);
		        			_childs.add(nlast);
        				}
        			}
		    	}
        	}
        	for(N node_ : nodes) {
        		Set<N> _childs = nodeToStatesMap.get(node_);
        		if(_childs != null) {
	        		List<N> childs = new ArrayList<N>(_childs);
	        		Collections.sort(childs);
	    			node_.setChildren(childs);
	        		for(N child : childs) {
	        			child.addParent(node_); 
	        		}
        		}
        	}
        	nodesByPeriod.put(t, __nodes);
        	// Only the surviving nodes carry on as parents for the next period.
        	nodes = __nodes;
        }
	}
}
