package dalnero.lib.math.calculus.set;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import jkr.core.utils.data.CollectionUtils;
import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteX;
import jkr.datalink.iLib.data.math.sets.node.ISetNode;

import dalnero.lib.math.calculus.set.node.SetNodeIterator;

/**
 * Default implementation of a discrete set {ISetDiscreteX} carried out as a 
 * link-list of {ISetNode}.
 */
public class SetDiscreteX<X,N extends ISetNode<X>> extends LinkedHashSet<N> 
											implements ISetDiscreteX<X,N> {

	
	//-------------------------------------------------------------------------
	// attributes

	/** the identifier of the set. */
	protected String id = "";

	/** the size of the set. */
	protected int size = 0;
	
	/** the first node of the linked list. */
	protected N nodeFirst;
	
	/** the last node of the linked list. */
	protected N nodeLast;

	/** the nodes associated with the set are stored as a list. */
	protected List<N> nodeList;
	
	/** a map from nodes to the nodes stored in the set. */
	protected Map<N,N> nodeMapping;
	
	/** a constraint associated with solutions of the RN set. */
    protected IConstraintX<X> constraintX;
    
	/** the node on which is set is based upon. */
    protected N root;

    
	//-------------------------------------------------------------------------
	// constructor

	/**
	 * Build a new instance of a discrete set.
	 */
    public SetDiscreteX(N root) {
    	// The root is the prototype whose class newNodeInstance instantiates reflectively, so that
    	// class needs an accessible no-argument constructor.
    	this.root = root;
    	this.nodeList = new ArrayList<N>();
    	this.nodeMapping = new LinkedHashMap<N,N>();
    }
    
    
	//-------------------------------------------------------------------------
	// IMPLEMENTATION I-SET-DISCRETE-X
    
    public void setId(String id) {
    	this.id = id;
    }

    public void setConstraintX(IConstraintX<X> constraintX) {
    	this.constraintX = constraintX;
    }
    
    public void setParameter(String key, Object value) { }
	
    public boolean addNode(X x) {
    	boolean b = true;
		if(constraintX != null)
			b = constraintX.belongToSet(x);
    	if(b) {
    		N nx = newNodeInstance(x);
    		// Nodes are appended after nodeLast. On an empty set nodeLast is null, so the node
    		// becomes both first and last.
    		return add(nodeLast, nx);
    	}
    	return false;
	}
    
    public boolean addNode(X xLoc, X x) {
    	boolean b = true;
		if(constraintX != null)
			b = constraintX.belongToSet(x);
    	if(b) {
    		N nx = newNodeInstance(x);
    		// xLoc resolves through getNode, so when xLoc is not stored exactly the node is
    		// inserted after its nearest neighbour.
    		N nxLoc = getNode(xLoc);
    		return add(nxLoc, nx);
    	}
    	return false;
	}
    
	public boolean add(N nx) {
		return add(nodeLast, nx);
	}

	public boolean addAll(Collection<? extends N> nxList) {
		boolean b = true;
		for (N nx : nxList) {
			// Every node is tried; a duplicate makes the result false but does not stop the rest.
			b = add(nodeLast, nx) && b;
		}
		return b;
	}

	public boolean add(N nxLoc, N nx) {
		// Duplicates are detected by the node's equals and hashCode; a duplicate leaves every
		// structure unchanged and returns false.
		if(!contains(nx)) {
			super.add(nx);
			nodeList.add(nx);
			nodeMapping.put(nx, nx);
			if(nxLoc != null) {
				N next = nxLoc.getNext();
				if(next == null)
					nodeLast = nx;
				else {
					nx.setNext(next);
					next.setPrev(nx);
				}
				nxLoc.setNext(nx);
				nx.setPrev(nxLoc);
				// Indices after the insertion point shift by one. Inserting after index 2 gives
				// the new node 3, and the former 3 and 4 become 4 and 5.
				int index = nxLoc.getIndex();
				nx.setIndex(index+1);
				next = nx.getNext();
				while(next != null) {
					next.incIndex();
					next = next.getNext();
				}
			}
			else {
				// With a null location the new node becomes both nodeFirst and nodeLast, with
				// index 0.
				nodeFirst = nx;
				nodeLast = nx;
				nx.setIndex(0);
			}
			size++;
			return true;
		}
		return false;
	}

	public boolean removeNode(X x) {
		// Only a node stored for exactly x is removed, not the nearest neighbour getNode gives.
		return (remove(nodeMapping.get(newNodeInstance(x))));
	}

	public boolean remove(N node) {
		if(node == null || !contains(node))
			return false;
		N next = node.getNext();
		N prev = node.getPrev();
		// Neighbours are relinked before the node leaves the backing set, so the first/last
		// pointers skip it.
		if(prev == null)
			nodeFirst = next;
		else
			prev.setNext(next);
		if(next != null)
			next.setPrev(prev);
		else
			nodeLast = prev;
		for(N n = next; n != null; n = n.getNext())
			n.setIndex(n.getIndex()-1);
		nodeList.remove(node);
		nodeMapping.remove(node);
		boolean b = super.remove(node);
		size--;
		return b;
	}

	public boolean removeAll(Collection<?> nxList) {
		boolean b = true;
		for (Object nx : nxList) {
			b = remove((N) nx) && b;
		}
		return b;
	}

	public boolean retainAll(Collection<?> nxList) {
		boolean b = true;
		// The loop runs over a toArray snapshot, so removing inside it does not disturb the set
		// being iterated.
		for (Object nx : this.toArray()) {
			if (!nxList.contains(nx))
				b = b && remove((N) nx);
		}
		return b;
	}

	public void clear() {
		super.clear();
		nodeFirst = null;
		nodeLast = null;
		nodeList.clear();
		nodeMapping.clear();
		size = 0;
	}

	public void sort() {
		// Needs N to be Comparable. The prev/next links and indices are rebuilt to follow the
		// sorted nodeList.
		Collections.sort(nodeList);
		int i = 0;
		N nodePrev = null;
		for(N node : nodeList) {
			node.setIndex(i);
			if(i == 0) {
				nodeFirst = node;
				node.setPrev(null);
			}
			else {
				node.setPrev(nodePrev);
				nodePrev.setNext(node);
			}
			nodePrev = node;
			i++;
		}
		nodeLast = nodePrev;
		// An empty list leaves both nodeFirst and nodeLast null.
		if(nodeLast != null)
			nodeLast.setNext(null);
	}
	
	public ISetDiscreteX<X,N> newSetInstance(N root) {
		return new SetDiscreteX<X,N>(root);
	}

	public N newNodeInstance(X x) {
		try {
			// Any reflection failure is printed and turned into a null node, which callers receive
			// as-is.
			N node = (N) root.getClass().newInstance();
			node.setState(x);
			return node;
		} 
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public N getRoot() {
		return root;
	}
	
	public N getNode(X x) {
		// A temporary node of x is used as the key, so lookup relies on the node's equals and
		// hashCode. Without an exact match the nearest node by comparison is returned.
		N nx = newNodeInstance(x);
		if(!nodeMapping.containsKey(nx) && nodeList.size() > 0) {
			List<Integer> indices = CollectionUtils.searchComparableNeighborIndex(nx, nodeList);
			return nodeList.get(indices.get(0));
		}
		return nodeMapping.get(nx);
	}
	
	public Iterator<N> iterator() {
		// Iteration follows the prev/next chain from nodeFirst, not the hash order, so after sort
		// it runs in sorted order.
		return new SetNodeIterator<N>(nodeFirst);
	}

	public List<N> getNodeList() {
		return nodeList;
	}

	public Object getParameter(String key) {
		return null;
	}
    
    @Override
    public IConstraintX<X> getConstraintX() {
    	return constraintX;
    }
    
    @Override
    public String getId() {
    	return id;
    }
    
	public int getSize() {
		return size;
	}
	
}
