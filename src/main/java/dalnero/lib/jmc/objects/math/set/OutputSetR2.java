/*
 * Gives formulas access to a two-dimensional discrete set: the set itself, its coordinate grid, or
 * an occupancy table over that grid marking the cells that hold terminal nodes.
 */
package dalnero.lib.jmc.objects.math.set;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jkr.core.utils.converter.ArrayConverter;
import jkr.core.utils.data.CollectionUtils;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.lib.jmc.formula.objects.OutputObject;

public class OutputSetR2 extends OutputObject{

	private ISetDiscreteRn<ITreeNode<List<Double>>> setR2;
	
	public OutputSetR2(ISetDiscreteRn<ITreeNode<List<Double>>> setR2){
		this.setR2 = setR2;
	}
	
	@Override
	protected Object getOutputObject(int level, String key, Object obj) {

		if(key.equals("asArray")) return this.setR2AsArray();
		
		if(key.equals("grid")) return this.setR2.getGridRn();
		
		if(key.equals("set")) return this.setR2;
		
		return this.setR2;
	}
	
	private List<List<Double>> setR2AsArray(){
		
		List<List<Double>> _arr = new ArrayList<List<Double>>();
		
		List<List<Double>> xgrid = this.setR2.getGridRn();
		List<Double> x = xgrid.get(0);
		List<Double> y = xgrid.get(1);
		
		int nx = x.size();
		int ny = y.size();
		
		Double[][] arr = new Double[nx][ny];
		
		// Double[][] starts filled with null, so each cell is set to 0.0 before nodes are marked.
		for(int i=0; i<nx; i++){
			for(int j=0; j<ny; j++) {
				arr[i][j] = 0.0;
			}
		}
		
		Iterator<ITreeNode<List<Double>>> setIter = this.setR2.iteratorNodeTerminal();
		while(setIter.hasNext()){
			ITreeNode<List<Double>> node = setIter.next();
			List<Double> state = node.getState();
			
			// Each terminal node's state is mapped to grid indices. With an x grid of 3 points and
			// a y grid of 2 points the table is 3×2, and a node found at x index 1 and y index 0
			// sets arr[1][0] to 1.0. Further nodes in that cell leave it at 1.0.
			List<Integer> indices = CollectionUtils.searchNumericNeighborIndex(state, xgrid);
			int i = indices.get(0);
			int j = indices.get(1);
			
			arr[i][j] = 1.0;
		}
		_arr = ArrayConverter.arrayToList(arr);
		return _arr;
	}

}
