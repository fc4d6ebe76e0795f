/*
 * String value; the codec sends at most 255 UTF-8 bytes of it, and XLoperConverter also uses it to
 * carry registry keys.
 */
package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Excel string.
 */
public class XLString extends XLoper {

  public final String str;

  public XLString(String str) {
    super(xlTypeStr);
    this.str = str;
  }

  public String toString() {
    return str;
  }
}
