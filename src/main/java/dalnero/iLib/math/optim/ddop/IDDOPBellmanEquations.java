package dalnero.iLib.math.optim.ddop;

import java.util.List;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * <p>External interface for a solver for discrete dynamic optimization problems
 * (DDOP) using equations derived from the Bellman principle of optimality. These
 * types of problems commonly use tree-structured sets that can be efficiently
 * traversed.
 * </p>
 *
 * @param <X>
 * @param <Y>
 * @param <NX>
 * @param <NY>
 */
public interface IDDOPBellmanEquations<X, Y, NX extends ITreeNode<List<X>>, NY extends ITreeNode<Y>>
		extends IDDOPSolver<X, Y, NX, NY> {
}
