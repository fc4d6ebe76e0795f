/*
 * Scans the whole code once in the constructor into parallel lists of token type, text and start
 * position, closed by one END token. A parser then walks the cursor index: type and text look
 * ahead without moving it, is and expect test for a symbol, next consumes a token, and error
 * reports the current token and its position.
 */
package jkr.parser.lib.jmc.formula;

import java.util.ArrayList;
import java.util.List;

import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Splits a code text into tokens: 'name', "string", numbers, call names and symbols.
 * Comments run from // to the end of the line.
 */
public class Tokenizer {

	public enum Type { NAME, STRING, NUMBER, IDENT, SYMBOL, END }

	/**
	 * The scan takes the first entry that matches, so two-character symbols must stay ahead of
	 * their one-character prefixes: "=>" before "=", "->" before "-".
	 */
	private static final String[] SYMBOLS = { "=>", "|>", "<-", "->", "<<", ">>", "=", ";", "{", "}", "(", ")", "[",
			"]", ",", ".", "&", "+", "-", "*", "/", "%", "^", "@" };

	private final List<Type> types = new ArrayList<Type>();
	private final List<String> texts = new ArrayList<String>();
	private final List<Integer> positions = new ArrayList<Integer>();
	/**
	 * Cursor into the three lists; it only moves forward, through next.
	 */
	private int index;

	public Tokenizer(String code) throws EvalException {
		int i = 0, n = code.length();
		while (i < n) {
			char c = code.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (code.startsWith("//", i)) {
				while (i < n && code.charAt(i) != '\n')
					i++;
			} else if (c == '\'' || c == '"') {
				// Quotes have no escapes: the token ends at the next quote of the same kind, so
				// 'a"b' gives the name a"b.
				int end = code.indexOf(c, i + 1);
				if (end < 0)
					throw new EvalException("Unclosed quote at position " + i);
				add(c == '\'' ? Type.NAME : Type.STRING, code.substring(i + 1, end), start);
				i = end + 1;
			} else if (Character.isDigit(c)) {
				// Digits and dots are taken together, so 1.2.3 becomes one NUMBER token; an e or E
				// then takes an optional sign and digits, as in 2.5e-3.
				while (i < n && (Character.isDigit(code.charAt(i)) || code.charAt(i) == '.'))
					i++;
				if (i < n && (code.charAt(i) == 'e' || code.charAt(i) == 'E')) {
					i++;
					if (i < n && (code.charAt(i) == '+' || code.charAt(i) == '-'))
						i++;
					while (i < n && Character.isDigit(code.charAt(i)))
						i++;
				}
				add(Type.NUMBER, code.substring(start, i), start);
			} else if (Character.isLetter(c) || c == '_') {
				while (i < n && (Character.isLetterOrDigit(code.charAt(i)) || code.charAt(i) == '_'))
					i++;
				add(Type.IDENT, code.substring(start, i), start);
			} else {
				String symbol = null;
				for (String s : SYMBOLS) {
					if (code.startsWith(s, i)) {
						symbol = s;
						break;
					}
				}
				if (symbol == null)
					throw new EvalException("Unexpected character '" + c + "' at position " + i);
				add(Type.SYMBOL, symbol, start);
				i += symbol.length();
			}
		}
		// END sits at position n, the code length, so an error at the end reports the position
		// just after the last character.
		add(Type.END, "", n);
	}

	private void add(Type type, String text, int position) {
		types.add(type);
		texts.add(text);
		positions.add(position);
	}

	public Type type(int ahead) {
		// Clamping to the last index makes any look-ahead past the end return END, e.g. type(5)
		// with two tokens left.
		return types.get(Math.min(index + ahead, types.size() - 1));
	}

	public String text(int ahead) {
		return texts.get(Math.min(index + ahead, texts.size() - 1));
	}

	/**
	 * True if the next token is the given symbol
	 */
	public boolean is(String symbol) {
		return type(0) == Type.SYMBOL && text(0).equals(symbol);
	}

	public String next() {
		String text = texts.get(index);
		// The cursor never passes END, so further next calls at the end keep returning its empty
		// text.
		if (index < types.size() - 1)
			index++;
		return text;
	}

	public void expect(String symbol) throws EvalException {
		if (!is(symbol))
			throw error("'" + symbol + "' expected");
		next();
	}

	public EvalException error(String message) {
		String found = type(0) == Type.END ? "end of code" : text(0);
		return new EvalException(message + " at position " + positions.get(index) + " (found " + found + ")");
	}
}
