package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Reference to a cell range on one sheet (the calling cell in a request header).
 */
public class XLSRef extends XLoper {

  public final int colFirst, colLast, rwFirst, rwLast;

  public XLSRef(int colFirst, int colLast, int rwFirst, int rwLast) {
    super(xlTypeSRef);
    this.colFirst = colFirst;
    this.colLast = colLast;
    this.rwFirst = rwFirst;
    this.rwLast = rwLast;
  }
}
