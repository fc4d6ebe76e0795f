package jbridge.excel.org.boris.xlloop;

/**
 * Session data of one connection, filled by the Initialize call.
 */
public class FunctionContext implements IFunctionContext {

  private String user;
  private String host;
  private String userKey;

  public String getUser() {
    return user;
  }

  public String getHost() {
    return host;
  }

  public String getUserKey() {
    return userKey;
  }

  public void setSession(String user, String host, String userKey) {
    this.user = user;
    this.host = host;
    this.userKey = userKey;
  }
}
