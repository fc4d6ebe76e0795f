package torralia.finance.IFRS9.geq.action.load;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iAction.load.ILoadAccountDataAction;
import torralia.finance.IFRS9.geq.iLib.account.statement.FinancialStatementType;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatements;
import torralia.finance.IFRS9.geq.iLib.factory.IFactoryFinancialStatement;
import torralia.finance.IFRS9.geq.lib.account.statement.FinancialStatements;
import torralia.finance.IFRS9.geq.lib.factory.FactoryFinancialStatement;

import jkr.core.utils.data.DateUtils;
import jkr.core.utils.data.FormatUtils;
import jkr.core.utils.resolver.PathResolver;
import jkr.datalink.action.file.load.LoadCsvFile;

/**
 * Loads a statement of account values by date from a csv file, laid out as the statement block
 * of AC.finance.fs.statement: a header line "account,level,date1,date2,..." (dates dd/MM/yyyy),
 * then one line per account with its name, its level (a number, or "m" for a metric) and its
 * values (blank for none).
 */
public class LoadAccountDataAction extends LoadCsvFile implements ILoadAccountDataAction {

	protected IFactoryFinancialStatement factory = new FactoryFinancialStatement();
	protected IFinancialStatements financialData = new FinancialStatements();
	protected List<Date> dates = new ArrayList<>();

	/**
	 * Loads the file baseFolderPath/relFolderPath/fileName as the statement of the given type.
	 */
	@Override
	public void loadFinancialData(String baseFolderPath, String relFolderPath, String fileName,
			FinancialStatementType financialStatementType) {
		setFolderPath(PathResolver.concatPaths(baseFolderPath, relFolderPath));
		setFileName(fileName);
		try {
			loadFile();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		parseData(false);

		dates = new ArrayList<>();
		for (String header : dataHeaders.subList(2, dataHeaders.size()))
			dates.add(DateUtils.convertDateCsvToJava(header, FormatUtils.DATE_FORMAT));

		List<String> accounts = new ArrayList<>();
		Map<String, Object> levels = new LinkedHashMap<>();
		List<List<Double>> values = new ArrayList<>();
		for (List<String> row : data) {
			String name = row.get(0).trim();
			String level = row.get(1).trim();
			accounts.add(name);
			levels.put(name, level.matches("-?\\d+") ? (Object) Integer.valueOf(level) : level);
			List<Double> rowValues = new ArrayList<>();
			for (String cell : row.subList(2, row.size()))
				rowValues.add(cell == null || cell.trim().isEmpty() ? null : Double.valueOf(cell.trim()));
			values.add(rowValues);
		}

		IFinancialStatement fs = factory.buildFinancialStatement(financialStatementType.getLabel(), dates, accounts,
				values, levels, new LinkedHashMap<String, Number>());
		financialData.getStatements().put(financialStatementType, fs);
	}

	@Override
	public List<Date> getDates() {
		return dates;
	}

	@Override
	public IFinancialStatements getFinancialData() {
		return financialData;
	}

}
