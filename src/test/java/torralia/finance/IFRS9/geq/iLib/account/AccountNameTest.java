/*
 * Checks that getAccountNameList holds every AccountName except UNDEF, with nothing missing or
 * extra.
 */
package torralia.finance.IFRS9.geq.iLib.account;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.EnumSet;

import org.junit.jupiter.api.Test;

public class AccountNameTest {

	@Test
	public void listHoldsEveryAccountButUndef() {
		assertEquals(EnumSet.complementOf(EnumSet.of(AccountName.UNDEF)), EnumSet.copyOf(AccountName.getAccountNameList()));
	}
}
