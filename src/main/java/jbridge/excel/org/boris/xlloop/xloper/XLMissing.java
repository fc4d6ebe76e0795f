/*
 * Omitted argument; decode returns the shared MISSING instance, and InstanceMethod passes it for
 * parameters beyond the supplied arguments.
 */
package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Omitted argument.
 */
public class XLMissing extends XLoper {

  public static final XLMissing MISSING = new XLMissing();

  public XLMissing() {
    super(xlTypeMissing);
  }

  public String toString() {
    return "";
  }
}
