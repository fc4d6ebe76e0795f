package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Base of the Excel values exchanged with the add-in; type is the protocol's type code.
 */
public abstract class XLoper {

  public static final int xlTypeNum = 1;
  public static final int xlTypeStr = 2;
  public static final int xlTypeBool = 3;
  public static final int xlTypeErr = 4;
  public static final int xlTypeMulti = 5;
  public static final int xlTypeMissing = 6;
  public static final int xlTypeNil = 7;
  public static final int xlTypeInt = 8;
  public static final int xlTypeSRef = 9;

  public final int type;

  protected XLoper(int type) {
    this.type = type;
  }
}
