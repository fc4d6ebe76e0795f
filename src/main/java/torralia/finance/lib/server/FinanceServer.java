/*
 * Starts the finance function server: main builds a FinanceServer, calls initialize and then run,
 * and the addMethods override extends the parent's function table by registering six function
 * classes, each under its own "AC.finance." name prefix.
 */
package torralia.finance.lib.server;

import torralia.finance.lib.server.functions.FSTP.FSTPFunctions;
import torralia.finance.lib.server.functions.FSTP.cmo.CMOFunctions;
import torralia.finance.lib.server.functions.FSTP.irb.IRBFunctions;
import torralia.finance.lib.server.functions.HW.CFFunctions;
import torralia.finance.lib.server.functions.HW.SRMFunctions;
import torralia.finance.lib.server.functions.IFRS9.geq.FSFunctions;

import dalnero.lib.server.xlloop.JMathServer;

public class FinanceServer extends JMathServer {

public static void main(String[] args)
 throws Exception
{
	FinanceServer server = new FinanceServer();
	server.initialize();
	server.run();
}

@Override
protected void addMethods() {
	// The parent's methods are registered first, so the finance groups are added on top of them.
	super.addMethods();
	rfh.addMethods("AC.finance.fs.", FSFunctions.class);
	rfh.addMethods("AC.finance.fstp.", FSTPFunctions.class);
	rfh.addMethods("AC.finance.irb.", IRBFunctions.class);
	rfh.addMethods("AC.finance.cf.", CFFunctions.class);
	rfh.addMethods("AC.finance.srm.", SRMFunctions.class);
	rfh.addMethods("AC.finance.cmo.", CMOFunctions.class);
}
}
