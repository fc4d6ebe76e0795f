/*
 * Defines four string constants naming built-in functions for initialization, listing functions,
 * fetching a menu and executing a command.
 */
package jbridge.excel.org.boris.xlloop;

public interface IBuiltinFunctions {
    public static final String INITIALIZE = "org.boris.xlloop.Initialize";
    public static final String GET_FUNCTIONS = "org.boris.xlloop.GetFunctions";
    public static final String GET_MENU = "org.boris.xlloop.GetMenu";
    public static final String EXEC_COMMAND = "org.boris.xlloop.ExecuteCommand";
}
