/*
 * Writes a small balance-sheet CSV, loads it with LOADACCOUNTDATA, builds a table with
 * TABLEACCOUNTDATA and checks its columns.
 */
package torralia.finance.IFRS9.geq.lib.jmc.libraries;

import static jkr.parser.action.math.RunCodeActionTest.run;
import static jkr.parser.action.math.RunCodeActionTest.var;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jkr.datalink.iLib.data.component.table.ITableElement;
import jkr.parser.iLib.math.calculator.ICalculator;

public class LibraryFinanceGeqTest {

	@Test
	public void loadAccountDataThenTable(@TempDir Path dir) throws Exception {
		// Header: account, level, then one column per date; inventory has no value for the second
		// date.
		Files.write(dir.resolve("bs.csv"), List.of("account,level,31/12/2020,31/12/2021", "cash,1,10,12",
				"inventory,1,5,", "current assets,0,15,12"));
		ICalculator c = run("'d' = LOADACCOUNTDATA(\"" + dir + "\", \"\", \"bs.csv\", \"BS\"); 't' = TABLEACCOUNTDATA('d', \"bs\");");
		ITableElement<?> t = (ITableElement<?>) var(c, "t");
		// The level column is not shown; the calculator's exceptions serve as the failure message.
		assertEquals(List.of("accounts", "31/12/2020", "31/12/2021"), t.getColNames(), c.getExceptions().toString());
		// The level-0 total comes first, then the level-1 accounts in file order, and the missing
		// value is an empty string.
		assertEquals(List.of(List.of("current assets", "cash", "inventory"), List.of("15", "10", "5"), List.of("12", "12", "")),
				t.getColumns());
	}
}
