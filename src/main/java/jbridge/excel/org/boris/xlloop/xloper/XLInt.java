/*
 * Integer value, sent by the codec as a four-byte big-endian int; the server reads one as the
 * version header or the argument count.
 */
package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Excel integer.
 */
public class XLInt extends XLoper {

  public final int w;

  public XLInt(int w) {
    super(xlTypeInt);
    this.w = w;
  }

  public String toString() {
    return Integer.toString(w);
  }
}
