package jbridge.excel.org.boris.xlloop;

/**
 * Session data of one Excel connection, sent by the add-in's Initialize call.
 */
public interface IFunctionContext {

  public String getUser();

  public String getHost();

  public String getUserKey();
}
