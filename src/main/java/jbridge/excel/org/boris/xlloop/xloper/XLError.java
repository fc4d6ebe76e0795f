/*
 * Excel error value carrying its code. toString maps the seven named codes to Excel's error text
 * and any other code to "#ERR" followed by the number.
 */
package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Excel error value (#NULL!, #DIV/0!, #VALUE!, #REF!, #NAME?, #NUM!, #N/A).
 */
public class XLError extends XLoper {

  /**
   * XLoperConverter sends NUM for results that are NaN or infinite.
   */
  public static final int NULL = 0, DIV0 = 7, VALUE = 15, REF = 23, NAME = 29, NUM = 36, NA = 42;

  public final int err;

  public XLError(int err) {
    super(xlTypeErr);
    this.err = err;
  }

  public String toString() {
    switch (err) {
    case NULL: return "#NULL!";
    case DIV0: return "#DIV/0!";
    case VALUE: return "#VALUE!";
    case REF: return "#REF!";
    case NAME: return "#NAME?";
    case NUM: return "#NUM!";
    case NA: return "#N/A";
    default: return "#ERR" + err;
    }
  }
}
