package dalnero.iLib.stats.R;

import java.util.List;
import java.util.Map;

import org.rosuda.JRI.REXP;

/**
 * Results of an R evaluation, keyed by name, read through their converted nested-map form.
 */
public interface IROutput {

	/**
	 * Reserved keys "table-standard", "residuals", "stats" and "output-keys"; any other key is a
	 * "|"-separated path into the converted output.
	 */
	public Object getOutput(String key);

	public Map<String, REXP> getOutput();

	public Map<String, Integer> getOutputTypes();

	public Map<String, String> getOutputTypeNames();

	public Map<String, Object> getOutputStandard();

	public Object getOutputStandard(String keyFull);

	public Map<String, Object> getOutputStandard(String key, List<String> subKeys);

	/**
	 * @return every value stored under the key at any depth.
	 */
	public List<Object> searchOutputStandard(String key);

	public List<String> getOutputKeys();

	public List<String> getOutputKeys(String key);
}
