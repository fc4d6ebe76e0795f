/*
 * Provides diagnostic functions for spreadsheet callers. One reports the calling session's host,
 * user and key from the function server's context, one returns a fixed greeting, one names an
 * argument's runtime class and one compares two values for equality.
 */
package jkr.parser.lib.server.functions.test;

import jbridge.excel.org.boris.xlloop.IFunctionContext;
import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;

public class TestFunctions extends ServerFunctions {

	@XLFunction(category = "AC.test", 
			help = "test connection with the server and return session information (host, user, key)",
			argHelp = {
			})
	public static String connection() throws ServerException{
		// functionServer is a shared field from ServerFunctions; its context describes the session
		// of the current call.
		IFunctionContext context = functionServer.getFunctionContext();
		String user = context.getUser();
		String host = context.getHost();
		String key = context.getUserKey();
		
		return new StringBuilder("host: ").append(host).append("; user: ").append(user).append("; key: ").append(key).toString();
	}
	
	@XLFunction(category = "AC.test", help = "test of a simple 'Hello World!' server function")
	public static String helloworld() throws ServerException{
		return "Hello world!";
	}
	
	@XLFunction(category = "AC.test", 
			help = "return the type of the created object",
			argHelp = {
					"obj - object which type is being tested"
			})
	public static String type(Object obj) {
		// Null yields the text "null" instead of failing; otherwise the result looks like "class
		// java.lang.Double".
		return (obj == null) ? "null" : obj.getClass().toString();
	}
	
	public static int equals(Object a, Object b) {
		// The result is 1 or 0 rather than a boolean; a null first argument throws
		// NullPointerException.
		return a.equals(b) ? 1 : 0; 
	}
}
