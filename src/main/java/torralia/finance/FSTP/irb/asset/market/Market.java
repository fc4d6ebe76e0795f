package torralia.finance.FSTP.irb.asset.market;

import java.util.List;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.firm.Firm;

import jkr.core.utils.data.FormatUtils;

/**
 *
 * Implements {@code MARKET} with collection of {@code Firms}.
 *
 */
public class Market extends Asset {
	
	/**
	 * List of {@code FIRMs}
	 */
	private List<Firm> firms;
	
	public Market() {
		name = "Market";
		value = new MarketValue();
	}

	public void setFirms(List<Firm> firms) {
		this.firms = firms;
	}
	
	/**
	 * @return list of firms in this Market
	 */
	public List<Firm> getFirms() {
		return firms;
	}
	
	/**
	 * @param name is Firm's name
	 * @return Firm with a given name
	 */
	public Firm getFirm(String name) {
		// Returns the first firm whose name matches, or null if none does; throws if firms was
		// never set or name is null.
		for (Firm firm : firms) {
			if (name.equals(firm.getName())) {
				return firm;
			}
		}
		return null;
	}
	
	/**
	 * @return {@code MARKET} value
	 */
	@Override
	public MarketValue getValue() {
		return (MarketValue)value;
	}
	
	/**
	 *
	 * @return String with data from this object 
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("T="+FormatUtils.format(T)+"\n");
		out.append("rf="+FormatUtils.format(rf)+"\n");

		// Takes the first and last states as xmin and xmax, so X1 must hold at least one state; an
		// empty X1 throws on get(0).
		int n = X1.size();
		double xmin = X1.get(0).getValue();
		double xmax = X1.get(n-1).getValue();
		out.append("states: [xmin="+FormatUtils.format(xmin)+",xmax"+FormatUtils.format(xmax)+",n="+n+"]\n");

		out.append("firms\n");
		for (Firm firm : firms) {
			out.append("\t"+firm.toString()+"\n");
		}
		return out.toString();
	}

}
