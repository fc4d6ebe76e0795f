/*
 * Starts the application through ApplicationFactory, giving it the XML configuration and
 * properties files under the resources directory and a single console item.
 */
package torralia.finance.jmc.app;

import java.util.Arrays;

import jkr.core.app.ApplicationFactory;

public class JFinance {

	public static void main(String[] args) {
		final String PATH_RESOURCES = "resources";
		ApplicationFactory.runApplication(
				PATH_RESOURCES + "/torralia/finance/jcalc/JCalc.xml",
				PATH_RESOURCES + "/torralia/finance/jcalc/JCalc.properties",
				null, null, null, Arrays.asList("Console#JFinanceConsoleItem"),
				false);
	}

}
