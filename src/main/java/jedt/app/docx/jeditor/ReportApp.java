/*
 * Starts the report application by passing ApplicationFactory an XML layout, a properties file, a
 * map of item references and an ordered list of the two items.
 */
package jedt.app.docx.jeditor;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.core.app.ApplicationFactory;

public class ReportApp {

	public static void main(String[]  args ){
		
		// A LinkedHashMap keeps the generator entry ahead of the editor entry when the map is
		// iterated; each item maps to a list holding the Options item.
		Map<String,List<String>> refs = new LinkedHashMap<String,List<String>>();
		refs.put("Report Generator#GeneratorItem", Arrays.asList("Options#OptionsItem"));
		refs.put("Report Editor#EditorItem", Arrays.asList("Options#OptionsItem"));
		
		ApplicationFactory.runApplication("resources/jkr/datalink/app/component/text/docx/report/jeditor/ReportApp.xml",
										  "resources/jkr/datalink/app/component/text/docx/report/jeditor/ReportApp.properties", 
										  refs, null, null, 
										  Arrays.asList("Report Editor#EditorItem", "Report Generator#GeneratorItem"), 
										  true);
	}
}
