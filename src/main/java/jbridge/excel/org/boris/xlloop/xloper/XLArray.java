/*
 * Holds a range as a flat row-major array. get maps (row, column) to row * columns + column, so
 * (1, 2) in a 3-column range is index 5. toString joins cells with tabs and rows with newlines.
 */
package jbridge.excel.org.boris.xlloop.xloper;

/**
 * Excel range (multi): rows x columns values in row-major order.
 */
public class XLArray extends XLoper {

  public final int rows;
  public final int columns;
  public final XLoper[] array;

  public XLArray(int rows, int columns, XLoper[] array) {
    super(xlTypeMulti);
    this.rows = rows;
    this.columns = columns;
    this.array = array;
  }

  public XLoper get(int row, int column) {
    return array[row * columns + column];
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < columns; j++)
        sb.append(j > 0 ? "\t" : "").append(get(i, j));
      // The newline goes only between rows, so there is none after the last one.
      sb.append(i < rows - 1 ? "\n" : "");
    }
    return sb.toString();
  }
}
