package dalnero.iLib.stats.R;

import java.util.Map;

import org.rosuda.JRI.REXP;

/**
 * Converts R expressions into plain Java values.
 */
public interface IRConverter {

	/**
	 * Named R lists become maps, matrices become tables of strings (row and column names first
	 * when given) and other vectors become lists of their values.
	 */
	public Map<String, Object> convertOutputStandardR(Map<String, REXP> output);
}
