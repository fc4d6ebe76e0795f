package jbridge.excel.org.boris.xlloop;

/**
 * A request that cannot be served (unknown function, invalid arguments); its message goes back
 * to Excel as a string.
 */
public class RequestException extends Exception {

  private static final long serialVersionUID = 1L;

  public RequestException(String message) {
    super(message);
  }
}
