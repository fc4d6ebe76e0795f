/*
 * Plots the points of a discrete 2-D set described by a constraint string. When the action fires,
 * actionPerformed reads the grid bounds, point counts and constraint text from the application
 * item. setStrSetX then compiles the constraint, and setSet builds the set on a regular grid and
 * splits its points into x0 and x1 coordinate lists, which are drawn as circles. The item, drawing
 * kit, constraint and set must all be supplied through their setters before the first action,
 * because each is used without a null check.
 */
package dalnero.action.math.sets.plot2d;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import jkr.core.iApp.IAbstractApplicationItem;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ISetNode;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.symbolic.math.sets.ISymbolicConstraintRn;
import jkr.graphics.iLib.draw2d.MyDrawable2D;
import jkr.graphics.iLib.oographix.LineType;

import dalnero.iAction.math.sets.plot2d.IPlotSet2dAction;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;

public class PlotSet2dAction extends AbstractAction implements IPlotSet2dAction {
	private static final long serialVersionUID = 1L;				//for serialisation
	private IAbstractApplicationItem plotSet2d;
	
	private ISymbolicConstraintRn constraintX;
	private List<List<Double>> xgrid;
	/**
	 * Default grid bounds and point counts; the first action overwrites them with the values from
	 * the form.
	 */
	private double x0min = -2.0;
	private double x0max =  2.0;
	private double x1min = -2.0;
	private double x1max =  2.0;
	private int n0 = 10;
	private int n1 = 10;
	private ISetDiscreteRn<ITreeNode<List<Double>>> setX;
	private List<Double> x0;
	private List<Double> x1;
	private MyDrawable2D DRAWKIT;

	private IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySetDiscreteRn = 
			new FactorySetDiscreteRn<ITreeNode<List<Double>>>();
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The bounds and counts are read before setStrSetX because setSet builds its grid from
		// these fields. Each attribute must parse as a number, or the action stops with a
		// NumberFormatException.
		x0min = Double.parseDouble((String) plotSet2d.getAttribute("component[@id='x0MinSet2d']"));
		x0max = Double.parseDouble((String) plotSet2d.getAttribute("component[@id='x0MaxSet2d']"));
		x1min = Double.parseDouble((String) plotSet2d.getAttribute("component[@id='x1MinSet2d']"));
		x1max = Double.parseDouble((String) plotSet2d.getAttribute("component[@id='x1MaxSet2d']"));
		n0 = Integer.parseInt((String) plotSet2d.getAttribute("component[@id='n0Set2d']"));
		n1 = Integer.parseInt((String) plotSet2d.getAttribute("component[@id='n1Set2d']"));
		setStrSetX((String) plotSet2d.getAttribute("component[@id='setX2d']"));
		// Clearing the canvas first leaves only the current set on it.
		DRAWKIT.removeAll();
		DRAWKIT.addLine("0", LineType.CIRCLE, x0, x1);
		plotSet2d.repaint();
	}

	@Override
	public void setSetX(ISetDiscreteRn<ITreeNode<List<Double>>> setX) {
		this.setX = setX;
	}

	@Override
	public void setConstraintX(ISymbolicConstraintRn constraintX) {
		this.constraintX = constraintX;
	}

	@Override
	public void setMyDrawable2D(MyDrawable2D drawkit) {
		DRAWKIT = drawkit;
	}

	@Override
	public void setAbstractApplicationItem(IAbstractApplicationItem item) {
		this.plotSet2d = item;
	}

	@Override
	public void setStrSetX(String strSetX) {
		constraintX.setStrConstraintRn(strSetX);
		constraintX.compile();
		setSet();
	}

	@Override
	public MyDrawable2D getDrawingCanvas() {
		return DRAWKIT;
	}
	/**
	 * Build set elements using constraints
	 */
	private void setSet() {
		xgrid = new ArrayList<List<Double>>();
		List<Double> x0grid = new ArrayList<Double>();
		Double x0i = x0min;
		x0grid.add(x0i);
		// Step between grid points. With the defaults it is (2 - (-2)) / (10 - 1) = 0.444...,
		// giving 10 points from -2 to 2. The points are built by repeated addition, so the last
		// one may differ from x0max by rounding. With n0 = 1 the step is infinite or NaN, but it
		// is never used and the grid holds only x0min.
		double dx0 = (x0max - x0min)/(n0 - 1);
		for (int i = 1; i < n0; i++) {
			x0i = x0i + dx0;
			x0grid.add(x0i);
		}
		xgrid.add(x0grid);
		
		List<Double> x1grid = new ArrayList<Double>();
		Double x1i = x1min;
		x1grid.add(x1i);
		double dx1 = (x1max - x1min)/(n1 - 1);
		for (int i = 1; i < n1; i++) {
			x1i = x1i + dx1;
			x1grid.add(x1i);
		}
		xgrid.add(x1grid);


		//build set from grid points satisfying the constraint, on an emptied set so that the
		//points of earlier plots do not pile up
		setX.setListRn(new ArrayList<List<Double>>());
		setX.getNodes().clear();
		// The factory receives the two axis grids and the compiled constraint, and fills setX with
		// the points that satisfy it.
		factorySetDiscreteRn.buildSet(setX,xgrid,constraintX);
		List<List<Double>>setlist = new ArrayList<List<Double>>();
		
		// Each node state is one point, with its x0 coordinate at index 0 and its x1 coordinate at
		// index 1, so the two lists built below stay parallel.
		for (ISetNode<List<Double>> next: setX) {
				setlist.add(next.getState());
		}
		
		int n = setlist.size();

		x0 = new ArrayList<Double>();
		x1 = new ArrayList<Double>();
		
		for (int i = 0; i < n; i++) {
			List<Double> x0x1 = setlist.get(i);
			x0.add(x0x1.get(0));
			x1.add(x0x1.get(1));
		}
	}
	
}
