/*
 * Boolean value, written by the codec as one byte, 1 or 0, and shown as TRUE or FALSE.
 */
package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Excel boolean.
 */
public class XLBool extends XLoper {

  public final boolean bool;

  public XLBool(boolean bool) {
    super(xlTypeBool);
    this.bool = bool;
  }

  public String toString() {
    return bool ? "TRUE" : "FALSE";
  }
}
