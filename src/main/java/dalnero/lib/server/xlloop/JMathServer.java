/*
 * Builds and runs an XLLoop function server for Excel. Call initialize before run. It registers
 * each function class's methods under a name prefix in a reflection handler. It gives the
 * registered function list to an information handler and joins the reflection, information and
 * builtin handlers in one composite handler. Every request goes through an anonymous handler that
 * may log the call and then passes it to the composite. The server it creates is also stored in
 * the shared ServerFunctions.functionServer field.
 */
package dalnero.lib.server.xlloop;

import java.io.IOException;

import jbridge.excel.org.boris.xlloop.FunctionServer;
import jbridge.excel.org.boris.xlloop.IFunctionContext;
import jbridge.excel.org.boris.xlloop.IFunctionHandler;
import jbridge.excel.org.boris.xlloop.RequestException;
import jbridge.excel.org.boris.xlloop.handler.BuiltinFunctionHandler;
import jbridge.excel.org.boris.xlloop.handler.CompositeFunctionHandler;
import jbridge.excel.org.boris.xlloop.handler.FunctionInformationHandler;
import jbridge.excel.org.boris.xlloop.reflect.ReflectFunctionHandler;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

import jedt.lib.server.functions.docx4j.DocxFunctions;
import jkr.parser.lib.server.functions.ServerFunctions;
import jkr.parser.lib.server.functions.data.DataFunctions;
import jkr.parser.lib.server.functions.general.F1Functions;
import jkr.parser.lib.server.functions.io.IOFunctions;
import jkr.parser.lib.server.functions.jmc.parser.JmcParserFunctions;

import dalnero.lib.server.xlloop.functions.math.algebra.MFunctions;
import dalnero.lib.server.xlloop.functions.math.calculus.function.FnFunctions;
import dalnero.lib.server.xlloop.functions.math.calculus.set.SetFunctions;
import dalnero.lib.server.xlloop.functions.math.optim.MaxFFunctions;
import dalnero.lib.server.xlloop.functions.stats.basic.SampleCalcFunctions;
import dalnero.lib.server.xlloop.functions.stats.basic.SampleFunctions;
import dalnero.lib.server.xlloop.functions.stats.markov.MarkovFunctions;
import dalnero.lib.server.xlloop.functions.test.TestFunctions;

/**
 * Excel function server (XLLoop protocol) of the math, statistics, data, docx and JMC functions.
 * It listens on port 5454, or on the port given by the system property xlloop.port.
 */
public class JMathServer {

	/**
	 * Filled by addMethods during initialize; a subclass that overrides addMethods registers its
	 * classes through this handler.
	 */
	protected ReflectFunctionHandler rfh;
	/**
	 * Null until initialize runs, and run depends on it.
	 */
	private FunctionServer server;

	public void initialize() {
		rfh = new ReflectFunctionHandler();
		// Must run before the information handler reads rfh.getFunctions(); otherwise the
		// published function list would miss every registered method.
		addMethods();
		FunctionInformationHandler functionInformationHandler = new FunctionInformationHandler();
		functionInformationHandler.add(rfh.getFunctions());
		// Joins the three handlers behind a single execute and hasFunction pair for the server.
		CompositeFunctionHandler cfh = new CompositeFunctionHandler();
		cfh.add(rfh);
		cfh.add(functionInformationHandler);
		cfh.add(new BuiltinFunctionHandler());
		// The port comes from the system property xlloop.port, e.g. -Dxlloop.port=6000, and is
		// 5454 when the property is absent or not a valid integer.
		server = new FunctionServer(Integer.getInteger("xlloop.port", 5454), new IFunctionHandler() {
			public XLoper execute(IFunctionContext context, String name, XLoper[] in) throws RequestException {
				// The static flag is read on each call, so logging can be switched while the
				// server runs.
				if (ServerFunctions.logEnabled)
					System.out.println(name + " (" + in.length + " args)");
				// cfh is captured from initialize and never reassigned, so every request reaches
				// the same composite.
				return cfh.execute(context, name, in);
			}

			public boolean hasFunction(String name) {
				return cfh.hasFunction(name);
			}
		});
		// Stored in a static field, so a later initialize on another instance replaces it.
		ServerFunctions.functionServer = server;
	}

	/**
	 * Serves connections until the process ends.
	 */
	public void run() throws IOException {
		// Fails with a NullPointerException if initialize was not called first, since server is
		// still null.
		server.run();
	}

	/**
	 * Each prefix is put before the method names of its class, so a method named foo in MFunctions
	 * is called as AC.math.M.foo.
	 */
	protected void addMethods() {
		rfh.addMethods("AC.test.", TestFunctions.class);
		rfh.addMethods("AC.data.", DataFunctions.class);
		rfh.addMethods("AC.data.io.", IOFunctions.class);
		rfh.addMethods("AC.math.F1.", F1Functions.class);
		rfh.addMethods("AC.math.Fn.", FnFunctions.class);
		rfh.addMethods("AC.math.M.", MFunctions.class);
		rfh.addMethods("AC.math.set.", SetFunctions.class);
		rfh.addMethods("AC.math.optim.", MaxFFunctions.class);
		rfh.addMethods("AC.stats.sample.", SampleFunctions.class);
		rfh.addMethods("AC.stats.samplecalc.", SampleCalcFunctions.class);
		rfh.addMethods("AC.stats.markov.", MarkovFunctions.class);
		rfh.addMethods("AC.edit.docx.", DocxFunctions.class);
		rfh.addMethods("AC.jmc.", JmcParserFunctions.class);
	}
}
