/*
 * Lays out asset inputs as lists of display cells, where each inner list starts with a text label
 * followed by formatted values. assetInputsToArray gives a parameter list and a value list for one
 * asset. assetsInputsToArray gives one list per model attribute and one per account name, each
 * with an entry for every asset in order.
 */
package torralia.finance.FSTP.irb.utils.converter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.AssetValue;
import torralia.finance.FSTP.irb.asset.account.AccountName;
import torralia.finance.FSTP.irb.asset.account.Accounts;

import jkr.core.utils.data.FormatUtils;

public class AssetConverter extends ArrayConverter {
	// constructor

	
	public AssetConverter() {
		
	}

	/**
	 * keys and values are parallel: position k of keys labels position k of values, and position 0
	 * holds the header pair.
	 */
	public static <Y> List<List<Object>> assetInputsToArray(Asset asset) {
		List<List<Object>> out = new ArrayList<List<Object>>();

		List<Object> keys   = new ArrayList<Object>();
		List<Object> values = new ArrayList<Object>();

		keys.add("parameter");    values.add("value");
		keys.add("maturity (T)"); values.add(FormatUtils.format(asset.getT(), numDigits));
		keys.add("risk-free rate (rf)"); values.add(FormatUtils.format(asset.getRf(), numDigits));
		
		out.add(keys); out.add(values);
        
		return out;
	}

	/**
	 * Every list built here starts with its label and then gets exactly one entry per asset, so
	 * each has assets.size()+1 cells and cell k+1 belongs to assets.get(k).
	 */
	public static <Y> List<List<Object>> assetsInputsToArray(List<Asset> assets, double rf) {
		List<List<Object>> out = new ArrayList<List<Object>>();
		
		List<Object> index    = new ArrayList<Object>();
		List<Object> names    = new ArrayList<Object>();
		List<Object> alpha    = new ArrayList<Object>();
		List<Object> beta     = new ArrayList<Object>();
		List<Object> sigmaI   = new ArrayList<Object>();
		List<Object> rD       = new ArrayList<Object>();
		List<Object> sigmaD   = new ArrayList<Object>();
		List<Object> rQ       = new ArrayList<Object>();
		List<Object> sigmaQ   = new ArrayList<Object>();
		List<Object> V0       = new ArrayList<Object>();
		
		index.add ("firm index");
		names.add ("firm name");
		alpha.add ("alpha");
		beta.add  ("beta");
		sigmaI.add("idiosyncratic risk stdev");
		rD.add    ("distribution return");
		sigmaD.add("distribution stdev");
		rQ.add    ("risk-neutral distribution return");
		sigmaQ.add("risk-neutral distribution stdev");
		V0.add    ("V0");
        
        List<AccountName> accountNames = AccountName.getAccountNames();
		
		// The LinkedHashMap keeps the getAccountNames order, which fixes the order of the account
		// lists in the output.
		Map<AccountName,List<Object>> outAccounts = new LinkedHashMap<AccountName,List<Object>>(); 
		for ( AccountName account : accountNames ) {
			List<Object> col = new ArrayList<Object>();
			col.add(account.getLabel());
			outAccounts.put(account, col);
		}

		for ( Asset asset : assets ) {
			
			AssetValue value   = asset.getValue();
			Accounts accounts  = asset.getAccounts();
			index.add (asset.getIndex());
			names.add (asset.getName());
			double _rD      = value.getReturn();
			double _sigmaD  = value.getSigma();
			double _sigmaI  = value.getSigmaIdiosyncratic(); double _alpha = value.getAlpha(); double _beta  = value.getBeta();
			// The risk-neutral return is the rf argument for every asset, and the risk-neutral
			// stdev repeats the distribution stdev.
			double _rQ = rf; double _sigmaQ = _sigmaD;
			alpha.add (FormatUtils.format(_alpha, numDigits));
			beta.add  (FormatUtils.format(_beta,  numDigits));
			sigmaI.add(FormatUtils.format(_sigmaI, numDigits));
			rD.add    (FormatUtils.format(_rD,     numDigits));
			sigmaD.add(FormatUtils.format(_sigmaD, numDigits));
			rQ.add    (FormatUtils.format(_rQ,     numDigits));
			sigmaQ.add(FormatUtils.format(_sigmaQ, numDigits));
			V0.add(FormatUtils.format(value.getV0(), numDigits));
			
			// Walking outAccounts again for each asset appends this asset's book value to every
			// account list, keeping those lists the same length.
			for ( AccountName name : outAccounts.keySet() ) {
				Double val = accounts.getAccountBookValue(name);
				List<Object> col = outAccounts.get(name);
				col.add(FormatUtils.format(val, numDigits));
			}
		}
		
		// Fixed order: the ten attribute lists, then the account lists.
		out.add(index);
		out.add(names);
		out.add(alpha);
		out.add(beta);
		out.add(sigmaI);
		out.add(rD);
		out.add(sigmaD);
		out.add(rQ);
		out.add(sigmaQ);
		out.add(V0);
        
        for ( List<Object> col : outAccounts.values() ) {
        	out.add(col);
        }

		return out;
	}

	
}
