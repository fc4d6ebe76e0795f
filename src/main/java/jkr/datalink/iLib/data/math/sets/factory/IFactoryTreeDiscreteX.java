package jkr.datalink.iLib.data.math.sets.factory;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * X에 대한 이산화된 tree 집합을 생성하기 위한 계약이다.
 * */
public interface IFactoryTreeDiscreteX<X, N extends ITreeNode<X>>
extends IFactorySetDiscreteX<X, N>{
		
}
