package jkr.datalink.iLib.data.math.sets.node;

import java.util.Iterator;

/**
 * Interface for an iterator over terminal node of a tree
 */
public interface ISetNodeTerminalIterator<X, Y extends ITreeNode<X>> extends Iterator<Y> {

}
