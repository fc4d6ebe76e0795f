/*
 * Runs an ordinary least squares regression when its action fires. setData copies the X matrix and
 * y vector out of the stats data container. runRegression passes them to the linear estimator with
 * a constant term and estimates. setTables then gathers residuals, fitted values, coefficients,
 * the XX and XXinv matrices and summary statistics into annotated fields. Each @TableEntry
 * annotation tags its field with a column name and a table name, grouping the output into
 * "(X;y;yhat;res)", "output", "XX", "XXinv" and "stats". The estimator, data container and table
 * container must be set before the first action.
 */
package dalnero.action.stats.regression.linear;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import jkr.annotations.aspects.browse.ColNames;
import jkr.annotations.aspects.browse.TableContainer;
import jkr.annotations.aspects.browse.TableEntry;
import jkr.core.utils.converter.Converter;
import jkr.datalink.iApp.input.DataInputType;
import jkr.datalink.iLib.data.component.table.ITableContainer;
import jkr.datalink.iLib.data.stats.IStatsDataContainer;
import jkr.datalink.iLib.data.stats.IStatsDataMatrix;
import jkr.datalink.iLib.data.stats.IStatsDataVector;

import dalnero.iAction.stats.regression.linear.IRunOLSAction;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStructureCalculator;
import dalnero.iLib.stats.regression.linear.IRegressionLinear;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStructureCalculator;

public class RunOLSAction extends AbstractAction implements IRunOLSAction {
	private static final long serialVersionUID = 1L;				//for serialisation
	protected IRegressionLinear linearEstimation;
	protected IStatsDataContainer statsDataContainer;

	protected IStatsDataMatrix X;
	protected IStatsDataVector y; 		
	
	/**
	 * tableContainer is emptied at the start of each run, before the annotated fields are
	 * refilled.
	 */
	@TableContainer protected ITableContainer tableContainer;		

	@TableEntry(colName = "X", tableNameList = {"output"})
	@ColNames(id = "Xnames") protected List<String> Xnames;

	@ColNames(id = "XXnames") protected List<String> XXnames;
	
	
	@TableEntry(colName = "Xnames", tableNameList = {"(X;y;yhat;res)"})
	protected List<List<Double>> mX;	
	
	@TableEntry(colName = "y", tableNameList = {"(X;y;yhat;res)"})
	protected List<Double> vy; 
	
	@TableEntry(colName = "yhat", tableNameList = {"(X;y;yhat;res)"})
	protected List<Double> vyhat; 
	
	@TableEntry(colName = "res", tableNameList = {"(X;y;yhat;res)"})
	protected List<Double> vres; 
	
	@TableEntry(colName = "slope", tableNameList = {"output"})
	protected List<Double> slope; 
	
	@TableEntry(colName = "stdev", tableNameList = {"output"})
	protected List<Double> stdev; 
	
	@TableEntry(colName = "t-stats", tableNameList = {"output"})
	protected List<Double> tstats; 
	
	@TableEntry(colName = "XXnames", tableNameList = {"XX"})
	protected List<List<String>> XX; 
	
	@TableEntry(colName = "XXnames", tableNameList = {"XXinv"})
	protected List<List<String>> XXinv; 
	
	@TableEntry(colName = "key", tableNameList = {"stats"})
	protected List<String> statsKey; 
	
	@TableEntry(colName = "value", tableNameList = {"stats"})
	protected List<String> statsValue; 
	
	protected String yname;
	
	protected IMatrixCalculator matrixCalculator = new MatrixCalculator();

	protected IMatrixStructureCalculator matrixStructureCalculator = new MatrixStructureCalculator();

	@Override
	public void setLinearEstimation(IRegressionLinear linearEstimation) {
		this.linearEstimation = linearEstimation;	
	}
	
	@Override
	public void setStatsDataContainer(IStatsDataContainer statsDataContainer) {
		this.statsDataContainer = statsDataContainer;
	}

	@Override
	public void setTableContainer(ITableContainer tableContainer) {
		this.tableContainer = tableContainer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The three steps run in this order because each one reads what the one before fills:
		// runRegression uses mX and vy, and setTables reads the estimator's results.
		setData();
		runRegression();
		setTables();

	}

	protected void setData() {
		tableContainer.deleteAll();
		//get variable X from input data
		X = (IStatsDataMatrix) statsDataContainer.getElement("",DataInputType.X.getLabel());
		// If the container has no X (or, below, no y), the matching list is not reassigned. It
		// keeps its value from an earlier run, or stays null on the first run.
		if (X != null) {
			//created data array for X from corresponding matrix
			mX = matrixStructureCalculator.copy_X(X.getMatrix());
		}
		//get variable y from input data
		y = (IStatsDataVector) statsDataContainer.getElement("",DataInputType.y.getLabel());
		if (y != null) {
	        // created data array for y from corresponding data vector
			vy = matrixStructureCalculator.copy_x(y.getVector()) ;
		}
	}

	/**
	 * Run regression using data for X and y
	 */
	protected void runRegression() {
		//set regression data
		linearEstimation.setX(mX);
		linearEstimation.setY(vy);
		// Requesting a constant term here is why setTables puts "const" in front of the column
		// names.
		linearEstimation.setParameter("include-const", true);
		// set() is called once the data and parameter are supplied and before estimate().
		linearEstimation.set();
		//execute OLS estimation
		linearEstimation.estimate();
		//estimate statistics for OLS estimates
		linearEstimation.doStatistics(true, true);
	}

	/**
	 * Generate tables with OLS estimates
	 */
	protected void setTables() {
		vres = linearEstimation.getResiduals();
		vyhat = linearEstimation.getYhat();
		
		Xnames = matrixStructureCalculator.copy_x(X.getColNames());
		// For X columns a and b, Xnames becomes [const, a, b], and XXnames below becomes [column
		// name, const, a, b].
		Xnames.add(0,"const");

		
		slope = linearEstimation.getSlope();
		stdev = linearEstimation.getStDev();
		tstats = linearEstimation.getTstats();
		XXnames = matrixStructureCalculator.copy_x(Xnames);
		XXnames.add(0,"column name");
		
		// The matrix is converted to strings with the argument 4, and Xnames is then inserted as
		// its first row, so the table has a row of names above the values.
		XX = Converter.dblToString(linearEstimation.getXX(), 4, false, false);
		XX.add(0, Xnames);
		
		XXinv = Converter.dblToString(linearEstimation.getXXinv(), 4, false, false);
		XXinv.add(0, Xnames);
		
		// statsKey and statsValue are parallel lists, with entry i of one labelling entry i of the
		// other. Any added statistic therefore needs a key and a value at the same position.
		statsKey = new ArrayList<String>();
		statsKey.add("sample size");
		statsKey.add("R2");
		statsKey.add("MSE");
		statsKey.add("max |res|");
		statsKey.add("sigma");
		statsKey.add("SSE");
		statsKey.add("SSR");
		statsKey.add("SST");
		
		statsValue = new ArrayList<String>();
		// Sample size is written as a plain integer; the other statistics go through
		// Converter.dblToString with the argument 5.
		statsValue.add(String.valueOf(linearEstimation.getN()));
		statsValue.add(Converter.dblToString(linearEstimation.getR2(), 5, false));
		statsValue.add(Converter.dblToString(linearEstimation.getMSE(), 5, false));
		statsValue.add(Converter.dblToString(linearEstimation.getMaxAbsoluteResidual(), 5, false));
		statsValue.add(Converter.dblToString(linearEstimation.getS(), 5, false));
		statsValue.add(Converter.dblToString(linearEstimation.getSSE(), 5, false));
		statsValue.add(Converter.dblToString(linearEstimation.getSSR(), 5, false));
		statsValue.add(Converter.dblToString(linearEstimation.getSST(), 5, false));
		
	}
}
