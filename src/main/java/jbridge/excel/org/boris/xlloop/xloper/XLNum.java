/*
 * Double value; toString drops the fraction of whole numbers below 1e15 in magnitude, so 3.0 shows
 * as 3 and 1e20 as 1.0E20.
 */
package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Excel number.
 */
public class XLNum extends XLoper {

  public final double num;

  public XLNum(double num) {
    super(xlTypeNum);
    this.num = num;
  }

  public String toString() {
    return num == Math.rint(num) && Math.abs(num) < 1e15 ? Long.toString((long) num) : Double.toString(num);
  }
}
