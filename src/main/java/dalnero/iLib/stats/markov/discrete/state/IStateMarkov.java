/*
 * Declares a tree node of a discrete Markov process. The node holds a numeric value, an integer
 * mode, its period, and both its own and its cumulative probability. It also holds a probability
 * for each child state, which is set and read as a map keyed by the child node. next yields a
 * following state of a caller-chosen node type.
 */
package dalnero.iLib.stats.markov.discrete.state;

import java.util.Map;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

public interface IStateMarkov<X>
	extends ITreeNode<X>{

	public void setValue(double value);
	public void setMode(Integer mode);
	public void setPeriod(int period);//the stage
	
	public void setStateProbability(double probability);
	public void setStateCumulativeProbability(double probability);

	public <N extends IStateMarkov<X>> N next();

	public <N extends IStateMarkov<X>> void setChildProbabilities(Map<N, Double> nextMap);

	public int getPeriod();
	public Integer getMode();
	public double getValue();
	
	public Double getStateProbability();
	public Double getStateCumulativeProbability();
	
	public <N extends IStateMarkov<X>> Double getChildProbability(N child);

	public <N extends IStateMarkov<X>>  Map<N, Double> getChildProbabilities();

}
