package dalnero.app.stats.basic.regression;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import jkr.core.app.AbstractApplicationItem;
import jkr.datalink.iApp.input.DataInputType;
import jkr.datalink.iLib.data.stats.IStatsDataContainer;
import jkr.datalink.iLib.data.stats.IStatsDataMatrix;
import jkr.datalink.iLib.data.stats.IStatsDataVector;

import dalnero.action.stats.basic.sample.LoadSampleNumericFile;
import dalnero.iApp.stats.basic.regression.IInputItem;
import dalnero.iLib.stats.basic.sample.ISampleNumeric;

/**
 * Input of a regression. LOAD_DATA loads the csv file FILE_PATH, whose first row holds the column
 * names: the column named in Y_NAME is y, the other columns are X.
 */
public class InputItem extends AbstractApplicationItem implements IInputItem, IStatsDataContainer {

	private final Map<DataInputType, IStatsDataVector> inputData = new LinkedHashMap<DataInputType, IStatsDataVector>();

	@Override
	public void setApplicationItem() {
		super.setApplicationItem();
		((AbstractButton) getComponent("LOAD_DATA")).addActionListener(e -> setInputData());
	}

	@Override
	public void setInputData() {
		List<ISampleNumeric<String>> samples;
		try {
			samples = new LoadSampleNumericFile().loadSampleNumericList(getAttribute("component[@id='FILE_PATH']"), true, -1);
		} catch (IOException e) {
			setMessage("Error: " + e, true);
			return;
		}
		String yName = getAttribute("component[@id='Y_NAME']");
		StatsData X = new StatsData(), y = new StatsData();
		for (ISampleNumeric<String> sample : samples) {
			(sample.getValueName().equals(yName) ? y : X).addColumn(sample.getValueName(), sample.getValueList());
		}
		inputData.put(DataInputType.X, X);
		inputData.put(DataInputType.y, y);
	}

	@Override
	public Map<DataInputType, IStatsDataVector> getInputData() {
		return inputData;
	}

	/**
	 * @return X (a matrix) or y (a vector) by its label; there is one group
	 */
	@Override
	public Object getElement(String group, String name) {
		for (DataInputType type : inputData.keySet()) {
			if (type.getLabel().equals(name)) return inputData.get(type);
		}
		return null;
	}

	/**
	 * Named columns: as a matrix, one row per observation; as a vector, the first column.
	 */
	private static class StatsData implements IStatsDataMatrix, IStatsDataVector {

		private final List<String> colNames = new ArrayList<String>();
		private final List<List<Double>> columns = new ArrayList<List<Double>>();

		void addColumn(String name, List<Number> values) {
			List<Double> column = new ArrayList<Double>();
			for (Number value : values) {
				column.add(value.doubleValue());
			}
			colNames.add(name);
			columns.add(column);
		}

		@Override
		public List<List<Double>> getMatrix() {
			List<List<Double>> rows = new ArrayList<List<Double>>();
			for (int i = 0; i < columns.get(0).size(); i++) {
				List<Double> row = new ArrayList<Double>();
				for (List<Double> column : columns) {
					row.add(column.get(i));
				}
				rows.add(row);
			}
			return rows;
		}

		@Override
		public List<String> getColNames() {
			return colNames;
		}

		@Override
		public List<Double> getVector() {
			return columns.get(0);
		}
	}
}
