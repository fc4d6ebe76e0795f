package jkr.datalink.iLib.data.math.sets.tree;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteXY;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * <p>This is a class to manage a state space represented as a tree structure. Each node represent a state. A state is defined both in terms of its position along the X-axis, and along Y-axis. So, on the X-axis we have discrete time steps (e.g. periods), and a node on the Y-axis represent a state value (e.g. the state number's value, or simply that it's a state among many others).This is a class to construct and manipulate a discrete state-space represented as a tree type structure. This class uses a basic JDK type Map object to store the structure. The type should be adapted.</p>
 */
public interface ITreeSetDiscreteXY<X,Y,NX extends ITreeNode<X>, NY extends ITreeNode<Y>> extends ISetDiscreteXY<X, Y, NX, NY>{
	
}
