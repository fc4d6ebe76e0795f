/*
 * Writes a three-row CSV into a temporary folder and loads it three ways with the same arguments:
 * as string samples, as numeric samples and as time series. Each loader makes the first column the
 * keys of every sample and each later column one sample, so the two value columns x and y give two
 * samples.
 */
package dalnero.action.stats.basic.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.iLib.stats.basic.sample.ISampleNumeric;
import dalnero.iLib.stats.basic.sample.ISampleTimeSeries;

class LoadSampleFileTest {

	@Test
	void csvColumnsBecomeSamples(@TempDir Path dir) throws Exception {
		Path csv = dir.resolve("data.csv");
		Files.write(csv, Arrays.asList("date,x,y", "01/01/2020,1,2.5", "02/01/2020,3,4"));
		String path = csv.toString();

		List<ISample<String, String>> samples = new LoadSampleFile().loadSampleList(path, true, 0);
		assertEquals(2, samples.size());
		assertEquals("date", samples.get(0).getKeyName());
		assertEquals("y", samples.get(1).getValueName());
		// The string loader keeps keys and values as the raw text of the file.
		assertEquals(Arrays.asList("01/01/2020", "02/01/2020"), samples.get(0).getKeyList());
		assertEquals(Arrays.asList("1", "3"), samples.get(0).getValueList());

		List<ISampleNumeric<String>> numeric = new LoadSampleNumericFile().loadSampleNumericList(path, true, 0);
		// The expected lists mix Integer and Double, so equals holds only if the loader keeps "1",
		// "3" and "4" as Integer and "2.5" as Double.
		assertEquals(Arrays.asList(1, 3), numeric.get(0).getValueList());
		assertEquals(Arrays.asList(2.5, 4), numeric.get(1).getValueList());
		assertEquals(Arrays.asList("date", "y"), Arrays.asList(numeric.get(1).getKeyName(), numeric.get(1).getValueName()));

		List<ISampleTimeSeries> series = new LoadSampleTimeSeriesFile().loadSampleTimeSeriesList(path, true, 0);
		// Dates are read day first: "02/01/2020" becomes 2 January 2020, which is month index 0 in
		// GregorianCalendar.
		assertEquals(new GregorianCalendar(2020, 0, 2).getTime(), series.get(1).getKeyList().get(1));
		// The value must equal Integer 4, in line with the numeric loader above.
		assertEquals(4, series.get(1).getValueList().get(1));
		assertEquals("date", series.get(0).getKeyName());
		assertEquals(Arrays.asList("x", "y"), Arrays.asList(series.get(0).getValueName(), series.get(1).getValueName()));
	}
}
