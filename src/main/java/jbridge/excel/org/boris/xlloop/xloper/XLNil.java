/*
 * Empty value, shared as NIL and used for null results, empty ranges and padding cells.
 */
package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Empty cell.
 */
public class XLNil extends XLoper {

  public static final XLNil NIL = new XLNil();

  public XLNil() {
    super(xlTypeNil);
  }

  public String toString() {
    return "";
  }
}
