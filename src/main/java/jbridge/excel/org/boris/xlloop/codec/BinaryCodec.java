/*
 * Reads and writes Excel values on a data stream as one type byte followed by a big-endian
 * payload, and frames a whole request around them. decode reads the type byte and dispatches to
 * the matching payload reader, recursing for the elements of a range. encode mirrors it, writing
 * the type byte first and then the payload. encodeRequest chains encode calls into the versioned
 * request form and flushes once at the end. Both directions must keep the same field order, for
 * example SRef as colFirst, colLast, rwFirst, rwLast.
 */
package jbridge.excel.org.boris.xlloop.codec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLBool;
import jbridge.excel.org.boris.xlloop.xloper.XLError;
import jbridge.excel.org.boris.xlloop.xloper.XLInt;
import jbridge.excel.org.boris.xlloop.xloper.XLMissing;
import jbridge.excel.org.boris.xlloop.xloper.XLNil;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLSRef;
import jbridge.excel.org.boris.xlloop.xloper.XLString;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * XLLoop binary protocol: each value is a 1-byte type code and a big-endian payload.
 * A request is an optional version header (Int 20, Bool callerInfo [, SRef caller, Str sheet]),
 * the function name, the argument count and the arguments; the reply is one value.
 */
public class BinaryCodec {

  public static final int VERSION = 20;

  public static XLoper decode(DataInputStream in) throws IOException {
    // read() returns -1 at end of stream, and the -1 case turns that into EOFException so a
    // serving loop can tell a closed connection from an unknown type byte.
    int type = in.read();
    switch (type) {
    case XLoper.xlTypeNum:
      return new XLNum(in.readDouble());
    case XLoper.xlTypeStr:
      // The length is one unsigned byte, so a decoded string holds 0 to 255 UTF-8 bytes; readFully
      // waits for all of them or throws EOFException.
      byte[] b = new byte[in.readUnsignedByte()];
      in.readFully(b);
      return new XLString(new String(b, StandardCharsets.UTF_8));
    case XLoper.xlTypeBool:
      return new XLBool(in.readUnsignedByte() != 0);
    case XLoper.xlTypeErr:
      return new XLError(in.readInt());
    case XLoper.xlTypeMulti:
      int rows = in.readInt();
      int cols = in.readInt();
      // rows * cols values follow in row-major order, each with its own type byte, so a 2 x 3
      // range reads six complete values.
      XLoper[] array = new XLoper[rows * cols];
      for (int i = 0; i < array.length; i++)
        array[i] = decode(in);
      return new XLArray(rows, cols, array);
    case XLoper.xlTypeMissing:
      return XLMissing.MISSING;
    case XLoper.xlTypeNil:
      return XLNil.NIL;
    case XLoper.xlTypeInt:
      return new XLInt(in.readInt());
    case XLoper.xlTypeSRef:
      // Java evaluates the arguments left to right, so the four ints land in the order encode
      // writes them.
      return new XLSRef(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    case -1:
      throw new EOFException();
    default:
      throw new IOException("Unknown type code: " + type);
    }
  }

  public static void encode(XLoper x, DataOutputStream out) throws IOException {
    // The type byte goes first for every value; for Missing and Nil the default branch writes
    // nothing more, so each is a single byte on the wire.
    out.writeByte(x.type);
    switch (x.type) {
    case XLoper.xlTypeNum:
      out.writeDouble(((XLNum) x).num);
      break;
    case XLoper.xlTypeStr:
      // at most 255 bytes, cut on a character boundary
      ByteBuffer bb = ByteBuffer.allocate(255);
      // The encoder's overflow result is ignored, so the characters that do not fit in the buffer
      // are dropped.
      StandardCharsets.UTF_8.newEncoder().encode(CharBuffer.wrap(((XLString) x).str), bb, true);
      // position() is at most 255 here, so it fits the unsigned length byte that decode reads.
      out.writeByte(bb.position());
      out.write(bb.array(), 0, bb.position());
      break;
    case XLoper.xlTypeBool:
      out.writeByte(((XLBool) x).bool ? 1 : 0);
      break;
    case XLoper.xlTypeErr:
      out.writeInt(((XLError) x).err);
      break;
    case XLoper.xlTypeMulti:
      XLArray a = (XLArray) x;
      out.writeInt(a.rows);
      out.writeInt(a.columns);
      // Each element is written with its own type byte, matching the recursion in decode; the
      // reader expects exactly rows * columns of them.
      for (XLoper xi : a.array)
        encode(xi, out);
      break;
    case XLoper.xlTypeInt:
      out.writeInt(((XLInt) x).w);
      break;
    case XLoper.xlTypeSRef:
      XLSRef r = (XLSRef) x;
      out.writeInt(r.colFirst);
      out.writeInt(r.colLast);
      out.writeInt(r.rwFirst);
      out.writeInt(r.rwLast);
      break;
    default:
    }
  }

  /**
   * Writes a request in the versioned form, without caller information.
   */
  public static void encodeRequest(String name, XLoper[] args, DataOutputStream out) throws IOException {
    // The version header comes first, so the server decodes an XLInt and then reads the callerInfo
    // Bool; false means no caller cell or sheet name follows.
    encode(new XLInt(VERSION), out);
    encode(new XLBool(false), out);
    encode(new XLString(name), out);
    // The argument count is sent as an XLInt, which tells the reader how many values to decode
    // after it.
    encode(new XLInt(args.length), out);
    for (XLoper arg : args)
      encode(arg, out);
    out.flush();
  }
}
