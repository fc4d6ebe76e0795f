package torralia.finance.lib.server.functions.IFRS9.geq;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.calculator.ICalculatorFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.calculator.ICalculatorMetrics;
import torralia.finance.IFRS9.geq.iLib.converter.IConverterAccount;
import torralia.finance.IFRS9.geq.iLib.factory.IFactory;
import torralia.finance.IFRS9.geq.iLib.factory.IFactoryFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.factory.IFactoryLogs;
import torralia.finance.IFRS9.geq.iLib.validate.IValidatorFinancialStatement;
import torralia.finance.IFRS9.geq.lib.calculator.CalculatorFinancialStatement;
import torralia.finance.IFRS9.geq.lib.calculator.CalculatorMetrics;
import torralia.finance.IFRS9.geq.lib.converter.ConverterAccount;
import torralia.finance.IFRS9.geq.lib.factory.FactoryFinancialStatement;
import torralia.finance.IFRS9.geq.lib.validate.ValidatorFinancialStatement;
import torralia.finance.lib.server.functions.FinanceFunctions;

import jkr.core.utils.converter.MapConverter;
import jkr.parser.lib.server.utils.ServerObjectConverter;

/**
 * A class of functions for a financial statement.
 * <p>
 * 
 *
 */
public class FSFunctions extends FinanceFunctions{
	
	// parameters
	public static final String KEY_ACCOUNTS = "accounts";
	/**
	 * Field keys for get are compared ignoring case. account-levels, metric-names and ratio-names
	 * are keys inside the params map, not field keys.
	 */
	public static final String KEY_METRICS = "metrics";
	public static final String KEY_RATIOS = "ratios";
	public static final String KEY_ACCOUNT_LEVELS = "account-levels";
	public static final String KEY_METRIC_NAMES = "metric-names";
	public static final String KEY_RATIO_NAMES = "ratio-names";
	// builder fields
	private static IFactoryFinancialStatement factoryFS = new FactoryFinancialStatement();
	/**
	 * These instances are static and shared by every call; metrics() makes a new calculator each
	 * call.
	 */
	private static ICalculatorFinancialStatement calculatorFS = new CalculatorFinancialStatement();
	private static IValidatorFinancialStatement validatorFS = new ValidatorFinancialStatement();
	private static IConverterAccount converterFS = new ConverterAccount();
	
	// Construction
    /**
     * Construct a financial statement object.
     * @param type
     * Type of financial statement: {balance-sheet, profit-and-loss, cash-flows}.
     * @param dates
     * List of dates.
     * @param accounts
     * Common chart of accounts.
     * @param values
     * Financial statement values.
     * @param levels
     * Optional mapping: account => account level.
     * @param multipliers
     * Optional mapping: account => account value multiplier.
     * @return
     * Financial statement object.
     */
    @XLFunction(
    		category = "AC.finance.fs",
    		help = "construct a financial statement object",
			argHelp = {
					"type - type of financial statement (balance sheet, profit and loss, or cash flows"
					,"dates - array of dates"
					,"accounts - array of accounts"
					,"values - two-dimensional array of account values"
					,"levels - mapping: account => account level"
					,"multipliers - mapping: account => account value multiplier"
			}
			)
    public static IFinancialStatement
    	statement(String type,
    			Number[] dates,
    			String[] accounts,
    			Double[][] values,
    			Map<String,Object> levels,
    			Map<String,Number> multipliers){
    	
    	List<String> _accounts = ServerObjectConverter.toList(accounts);
    	List<Date> _dates = ServerObjectConverter.toDate(dates);
    	List<List<Double>> _values = ServerObjectConverter.toList(values,false);
    	
    	// levels and multipliers are passed through unchanged; both are optional per the function
    	// help.
    	return factoryFS.buildFinancialStatement(type, _dates, _accounts, _values, levels, multipliers);
    	
    }
    
    @XLFunction(
    		category = "AC.finance.fs",
    		help = "Standardize a financial statement",
			argHelp = {
					"fs - a financial statement object"
					,"accountMapping - mapping: financial statement top-level account => standard account"
			}
			)
    public static IFinancialStatement standard(IFinancialStatement fs,Map<String,String> accountMapping){
    	// The passed statement itself is returned, not a new object. Whatever
    	// buildStandardFinancialStatement does is applied to fs.
    	factoryFS.buildStandardFinancialStatement(fs,accountMapping);
    	return fs;
    }
    
    @XLFunction(
    		category = "AC.finance.fs",
    		help = "Merge two financial statements",
			argHelp = {
					"fs - first financial statement object"
					,"_fs - second financial statement merged to the first statement"
			}
			)
    public static IFinancialStatement append(IFinancialStatement fs,IFinancialStatement _fs){
    	// Merging is done onto the first statement, which is returned; _fs is only read from here.
    	calculatorFS.merge(fs, _fs);
    	return fs;
    }
    
    @XLFunction(
    		category = "AC.finance.fs",
    		help = "Copy financial statement",
			argHelp = {
					"fs - copied financial statement object"
			}
			)
    public static IFinancialStatement copy(IFinancialStatement fs){
    	// Unlike standard and append, this returns the object built by copyStatement rather than
    	// the argument.
    	return factoryFS.copyStatement(fs);
    }
    
    /**
     * Calculate all financial metrics and ratios.
     * @param statements
     * List of financial statements.
     * @return
     * ICalculatorMetrics object.
     */
    @XLFunction(
    		category = "AC.finance.fs",
    		help = "Calculate all financial metrics and ratios",
			argHelp = {
					"statements - list of financial statements"
			}
			)
    public static ICalculatorMetrics metrics(IFinancialStatement[] statements){
    	
    	// Any exception is printed and reaches the caller, so no partial results are returned.
    	ICalculatorMetrics calculatorMetrics = new CalculatorMetrics();
    	try{
	    	List<IFinancialStatement> _statements = ServerObjectConverter.toList(statements);
	    	calculatorMetrics.calculate(_statements);
    	} catch (Exception e){
    		e.printStackTrace();
    		throw new RuntimeException(e);
    	}
    	
    	return calculatorMetrics;
    	
    }
    
    /**
     * Return a list of financial statements validation test failures.
     * @param statements
     * List of financial statements.
     * @param eps
     * Maximum allowed imbalance in the statements.
     * @return
     * List of validation test failures.
     */
    @XLFunction(
    		category = "AC.finance.fs",
    		help = "Return list of financial statements validation test failures",
			argHelp = {
					"statements - list of financial statements"
					,"eps - maximum allowed imbalance in the statements"
			}
			)
    public static List<String> validate(List<IFinancialStatement> statements,Double eps){
    	
		Map<String, Map<Integer, String>> msgs = validatorFS.validate(statements,eps);
		// The nested message map is flattened to one list of strings for the sheet.
		return ServerObjectConverter.toList(msgs);
		
    }
    
    @XLFunction(
    		category = "AC.finance.fs",
    		help = "Return the factory of the financial statements, whose logs AC.finance.fs.logs reads"
			)
    public static IFactory factory(){
    	return factoryFS;
    }
    
    @XLFunction(
    		category = "AC.finance.fs",
    		help = "Return list of logs generated by different factory classes",
			argHelp = {
					"factories - list of factory classes"
			}
			)
    public static List<String> logs(List<IFactory> factories){
    	
    	List<String> out = new ArrayList<>();
    	
    	// Logs are concatenated in factory order; an empty list of factories gives an empty
    	// result.
    	for (IFactory factory:factories){
	    	IFactoryLogs logs = factory.getLogs();
	    	
			Map<String, Map<Integer, String>> msgs = logs.getLogs();
			List<String> iout = ServerObjectConverter.toList(msgs);
			
			for (String log:iout){
				out.add(log);
			}
			
    	} // end of for
		
    	return out;
		
    }
    // additional functions

    public static Object
    	get(Object obj,
    			String key){
    	
    	// The two-argument form uses empty params, so no account levels and no name filter apply.
    	return get(obj,key,new LinkedHashMap<String,Object>());
    }
    
    /**
     * Return the field of one of the following objects:
     * <ul>
     * <li> IFinancialStatement
     * <li> ICalculatorMetrics
     * </ul>
     * @param obj Object, which fields are retrieved.
     * @param key Field key {accounts, metrics, ratios}.
     * @param params Method parameters.
     * @return Object field.
     */
    @XLFunction(category = "AC.finance.fs",
    		help = "Return the field of one of the following objects: (i) IFinancialStatement",
			argHelp = {
					"obj - object, which fields are retrieved"
					,"key - field key {accounts, metrics}"
					,"params (optional) - method parameters"
				})
    public static Object
    	get(Object obj,
    			String key,
    			Map<String,Object> params){    	

    	// params must not be null, since containsKey runs before any key is checked. Levels
    	// default to an empty map, and the values are converted to Integer.
    	Map<String, Integer> levels = ServerObjectConverter.valuesToInt(
    			params.containsKey(KEY_ACCOUNT_LEVELS)?
    					(Map<String, Number>) params.get(KEY_ACCOUNT_LEVELS):new LinkedHashMap<>());    		
    	
    	if (obj instanceof IFinancialStatement){
    	
	    	IFinancialStatement fs = (IFinancialStatement) obj;
	    	
	    	if (key.equalsIgnoreCase(KEY_ACCOUNTS)){    		
	    		return converterFS.accountsToArray(fs,levels);
	    	} // end of accounts
	    	
	    	// A statement answers only accounts and metrics; any other key gives null.
	    	if (key.equalsIgnoreCase(KEY_METRICS)){
	    		return toArray(fs.getMetrics(),params,KEY_METRIC_NAMES,levels);	    		
	    	}
	    	
	    	return null;
	    	
    	} // end of IFinancialStatement
    	
    	if (obj instanceof ICalculatorMetrics){
    	
	    	ICalculatorMetrics calc = (ICalculatorMetrics) obj;
	    	
	    	if (key.equalsIgnoreCase(KEY_METRICS)){
	    		return toArray(calc.getMetrics(),params,KEY_METRIC_NAMES,levels);	    		
	    	}
	    	
	    	if (key.equalsIgnoreCase(KEY_RATIOS)){
	    		// Metrics are filtered by the names listed under ratio-names in params, when
	    		// present.
	    		return toArray(calc.getMetrics(),params,KEY_RATIO_NAMES,levels);	    		
	    	}
	    	
	    	return null;
	    	
    	} // end of ICalculatorMetrics
    	
    	return null;
    	
    }
    
    @SuppressWarnings("unchecked")
	private static <A extends IAccount> List<List<Object>>
    	toArray(Map<String, A> accounts,Map<String,Object> params,String paramKey,
    			Map<String, Integer> levels){
    	
    	// When params holds paramKey, its value must be a List of names, and only those accounts
    	// are kept. Without the key, all accounts are converted.
    	if (params.containsKey(paramKey)){
    		
    		List<String> names = (List<String>) params.get(paramKey);
    		accounts = MapConverter.filter(accounts,names);  		
    		
    	}
    	
    	return converterFS.accountsToArray(accounts,levels);
    	
    }


}
