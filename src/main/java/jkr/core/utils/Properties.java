/*
 * Reads, edits and writes a properties-like text file that is split into numbered sections. load
 * parses "key :=: value" lines (the delimiter can be changed) into one LinkedHashMap per section.
 * Every stored key carries a "#section" suffix, such as "name#0", and the other methods add, strip
 * or parse that suffix. save writes back to the path remembered by load, so load must come first.
 */
package jkr.core.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.core.utils.resolver.PathResolver;

/**
 * Javaのpropertiesファイル形式を独自に拡張したプロパティクラス
 * <ul>
 * <li>文字コードの設定が可能</li>
 * <li>デリミタの設定が可能</li>
 * <li>プロパティを複数持てる</li>
 * </ul>
 */
public class Properties {

	private String filePath;
	private String charsetName = "UTF-8";
	private String delimiter = ":=:";
	/**
	 * One map per section, where the list position equals the section number. The constructor and
	 * clear leave exactly one section, so properties.get(0) is always valid.
	 */
	private List<Map<String, String>> properties;
	/**
	 * Rank for each full stored key, suffix included; it is read only by getSortedKeyList.
	 */
	private Map<String, Integer> keyIndex;
	/**
	 * The section that load is currently filling; !index lines change it and clear resets it.
	 */
	private int index = 0;
	BufferedReader inputStream;

	//-------------------------------------------------------------------
	// constractor
	//-------------------------------------------------------------------
	/**
	 * デフォルトのデリミタ（:=:）でプロパティを構築する。
	 */
	public Properties() {
		properties = new ArrayList<Map<String, String>>();
		properties.add(new LinkedHashMap<String, String>());
		keyIndex = new HashMap<String, Integer>();
	}
	/**
	 * デリミタを設定してプロパティを構築する。
	 * @param delimiter
	 */
	public Properties(String delimiter) {
		this();
		this.delimiter = delimiter;
	}

	//-------------------------------------------------------------------
	// setter
	//-------------------------------------------------------------------
	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}
	public void setKeyIndex(Map<String, Integer> keyIndex){
		this.keyIndex = keyIndex;
	}

	//-------------------------------------------------------------------
	// method
	//-------------------------------------------------------------------
	/**
	 * プロパティファイルを読み込む。
	 * @param filePath
	 * @throws IOException
	 */
	public void load(String filePath) throws IOException {
		this.filePath = PathResolver.getResourcePath(filePath, getClass());

		if(charsetName == null) {
			inputStream = new BufferedReader(new FileReader(this.filePath));
		}else {
			inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(this.filePath), charsetName));
		}

		// Earlier sections are discarded, so a second load replaces the contents instead of
		// merging; keyIndex is kept.
		clear();

		String line;
		String key = "";
		StringBuilder value = new StringBuilder();

		while ((line = inputStream.readLine()) != null) {
			line = line.trim();

			if (line.startsWith("#") || line.trim().equals(""))
				continue;
			// "!index = 2" switches to section 2, creating sections 1 and 2 when only section 0
			// exists. A value that is not a number throws NumberFormatException and aborts the
			// load.
			if(line.startsWith("!index")){ // index指定を意味する
				int k = line.indexOf("=");
				index = Integer.parseInt(line.substring(k+1).trim());
				if(properties.size() <= index){
					for(int i=properties.size(); i<=index; i++){
						properties.add(new LinkedHashMap<String, String>());
					}
				}
				continue;
			}

			boolean isPath = false;
			if (line.startsWith("path:")) { // 文字列をパスとして保持することを意味する
				isPath = true;
				line = line.substring(5).trim();
			}

			// split treats the delimiter as a regular expression, while contains treats it
			// literally; the default ":=:" has no special characters, so both agree.
			String[] arrKeyValue = line.split(delimiter);

			if (line.contains(delimiter)) { // 新しいキーの登場
				// Only the text between the first and second delimiter is kept: "a :=: b :=: c"
				// gives key a and value b.
				key = arrKeyValue[0].trim(); // キーに登録される文字列内に＝を含むもののtrim,splitだめなやつ

				// バッファを更新
				value.delete(0, value.length() );
				value.append(arrKeyValue.length >= 2 ? arrKeyValue[1].trim() : "");

			} else {
				// A line without the delimiter continues the last key's value and is appended with
				// no separator, so "k :=: ab" followed by "cd" stores "abcd".
				String vi = arrKeyValue[0].trim();
				if(vi.length() > 0){
					value.append(vi);
				}
			}

			// Each line rewrites the current key's entry with the whole buffer, so continuation
			// lines update that same entry.
			Map<String, String> kvMap = properties.get(index);

			// 既に読み込まれているキーで，且つ新しい値が無いものは無視する
			if(kvMap.containsKey(key + "#" + index)
					&& value.length() <= 0){
				// So repeating "k :=:" later keeps the earlier value, while a first empty
				// occurrence is still stored as an empty string.
				continue;
			}

			if (isPath) { // パス文字列の場合は、PathResolverによって変換される
				String path = PathResolver.getResourcePath(value.toString(), getClass());
				kvMap.put(key + "#" + index, path);
			} else {
				kvMap.put(key + "#" + index, value.toString());
			}


		}
		inputStream.close();
	}

	/**
	 * ファイルにプロパティの内容を保存する。
	 * @throws IOException
	 */
	public void save() throws IOException {
		// Rebuilds the whole file text from memory, so comments, blank lines and "path:" prefixes
		// are not written, and path values are written in their resolved form.
		StringBuilder strBuilder = new StringBuilder();
		int index = 0;
		int indexLast = -1;
		int indexKey = 0;
		boolean isIndexNew = true;
		for(Map<String, String> kvMap : properties) {

			int maxKeyLength = getKeyMaxLength(kvMap);

			for(String key : kvMap.keySet()) {
				String value = kvMap.get(key);

				// The section number comes from the key suffix when there is one, and otherwise
				// from the map's position. A header is written when that number changes and more
				// than one section exists.
				int i = key.indexOf("#");
				if(i >= 0) {
					indexKey = Integer.parseInt(key.substring(i+1).trim());
					isIndexNew = (indexKey != indexLast);
					indexLast = indexKey;
					key = key.substring(0, i);
				}else {
					isIndexNew = (index != indexLast);
					indexLast = index;
				}

				if(isIndexNew && properties.size() >= 2) {
					strBuilder.append("\r\n!index=" + indexLast + "\r\n");
				}

				// Pads the name to one past the longest name in its section, capped at 10 spaces;
				// with names a and abcd, a gets 4 spaces and abcd gets 1.
				int nspc = Math.min(10, maxKeyLength - key.length() + 1);

				strBuilder.append(key + getSpaceString(nspc) + delimiter + " " + value + "\r\n");
			}
			index++;
		}

		// filePath is set only by load, so saving before any load fails at new File(null).
		File file = new File(filePath);
		FileOutputStream out = new FileOutputStream(file, false);

		try {
			if(charsetName == null) {
				out.write(strBuilder.toString().getBytes());
			}else {
				out.write(strBuilder.toString().getBytes(charsetName));
			}

			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * 内部で保持するプロパティをシステムプロパティとして設定し、システムから取得できるようにする。
	 */
	public void setSystemProperties() {

		// Suffixes are stripped, so a name that appears in several sections ends up with the value
		// from the highest-numbered section. A null value makes System.setProperty throw.
		for(Map<String, String> kvMap: properties) {
			for(String key : kvMap.keySet()) {
				int i = key.indexOf("#");
				String keyAdj = i >= 0 ? key.substring(0, i) : key;

				System.setProperty(keyAdj, kvMap.get(key));
			}
		}

	}

	/**
	 * プロパティにキーと値の組を追加する。
	 * @param key
	 * @param value null値は""でも区別しない
	 */
	public void setProperty(String key, String value) {
		// "name#2" is stored in section 2 under the key exactly as given, creating sections up to
		// 2, while a plain "name" goes to section 0 as "name#0". A suffix that is not a number
		// throws NumberFormatException.
		if(key.contains("#")) {
			String[] keyIndexPair = key.split("#");
			int i = Integer.parseInt(keyIndexPair[1].trim());
			int n = properties.size();
			if(i >= n) {
				for(int j=n; j<=i; j++) {
					properties.add(new LinkedHashMap<String, String>());
				}
			}
			properties.get(i).put(key, value);
		}else {
			properties.get(0).put(key+"#"+0, value);
		}
	}

	/**
	 * プロパティからキーに対応した値を取得する。この処理は遅いので注意。
	 * @param key
	 */
	public String getProperty(String key) {
		// "name#1" reads section 1 and a plain "name" reads section 0; a section number past the
		// last section makes properties.get throw IndexOutOfBoundsException.
		int i = 0;
		if(key.contains("#")) {
			String[] keyIndexPair = key.split("#");
			i = Integer.parseInt(keyIndexPair[1].trim());
			key = keyIndexPair[0];
		}

		// Stored keys carry their #index suffix. Only a key that is not stored falls back to the
		// scan below, which returns the first key in insertion order that contains the name.
		String value =  properties.get(i).get(key + "#" + i);

		if(value == null) {
			for(String keyProperties : properties.get(i).keySet()) {
				if(keyProperties.contains(key)) {
					// A value found either way has "&eq;" turned back into "="; null is returned
					// when nothing matches.
					return adjustValue(properties.get(i).get(keyProperties));
				}
			}
		}else {
			return adjustValue(value);
		}
		return adjustValue(value);
	}

	/**
	 * プロパティのMapを返す。
	 */
	public Map<String, String> getPropertyMap(){
		return getPropertyMap(0, true);
	}
	/**
	 * プロパティのMapを返す。
	 */
	public Map<String, String> getPropertyMap(boolean removeIndex){
		return getPropertyMap(0, removeIndex);
	}
	/**
	 * プロパティのMapを返す。
	 */
	public Map<String, String> getPropertyMap(int index, boolean removeIndex){
		// A section number out of range gives null rather than an exception.
		if(index < 0 || index >= properties.size()){
			return null;
		}else{
			if(removeIndex){
				// A copy is built with "#index" removed from the matching keys, so "name#1" in
				// section 1 becomes "name".
				Map<String, String> props = properties.get(index);
				Map<String, String> _props = new LinkedHashMap<String, String>();
				String keyEnd = "#" + index;
				int n = keyEnd.length();
				for(String key: props.keySet()){
					String value = props.get(key);
					String _key = key.endsWith(keyEnd) ? key.substring(0, key.length()-n): key;
					_props.put(_key, value);
				}
				return _props;
			}else{
				// The live internal map is returned, so changes made to it change this object.
				return properties.get(index);
			}
		}
	}

	/**
	 * Keys keep their suffixes, so keyIndex must use that same form. Keys missing from keyIndex
	 * sort before ranked ones and equal to each other, and Collections.sort is stable, so they
	 * keep their section and file order.
	 */
	public List<String> getSortedKeyList(){
		List<String> keyList = getKeyList();
		Collections.sort(keyList, new Comparator<String>(){
				@Override
				public int compare(String o1, String o2) {
					if(!keyIndex.containsKey(o1)) return keyIndex.containsKey(o2) ? -1 : 0;
					if(!keyIndex.containsKey(o2)) return 1;
					return keyIndex.get(o1).compareTo(keyIndex.get(o2));
				}
		});
		return keyList;
	}
	/**
	 * Concatenates the keys section by section in insertion order; the same name in two sections
	 * stays distinct because of its suffix.
	 */
	public List<String> getKeyList(){
		List<String> keyList = new ArrayList<String>();
		for(Map<String, String> map : properties){
			keyList.addAll(new ArrayList<String>(map.keySet()));
		}
		return keyList;
	}

	/**
	 * プロパティのクリア
	 */
	public void clear() {
		// Leaves one empty section so section-0 lookups keep working; keyIndex and filePath are
		// left untouched.
		properties.clear();
		properties.add(new LinkedHashMap<String, String>());
		index = 0;

	}

	/**
	 * プロパティの全てを、ひとつの文字列にして返す。
	 * トークンは"\n"である。
	 */
	@Override
	public String toString() {
		StringBuilder sBuilder = new StringBuilder();

		// Uses "=" instead of the delimiter and LF line ends, so load with the default delimiter
		// would treat these lines as continuations.
		int k = 0;
		for(Map<String, String> kvMap: properties) {
			if(properties.size() > 1) {
				sBuilder.append("!index=" + k + "\n");
			}
			for(String key : kvMap.keySet()) {
				int i = key.indexOf("#");
				String keyAdj = i >= 0 ? key.substring(0, i) : key;
				sBuilder.append(keyAdj + "=" + kvMap.get(key) + "\n");
			}
			k++;
		}
		return sBuilder.toString();
	}

	//-------------------------------------------------------------------
	// private
	//-------------------------------------------------------------------
	private String adjustValue(String value) {
		// Only reads decode "&eq;"; the encoded form is kept both in memory and in the saved file.
		if(value != null) {
			value = value.replaceAll("&eq;", "=");
		}
		return value;
	}

	/**
	 * Measures only the name before '#' (4 for "abcd#0"), so suffixes do not widen the padding.
	 */
	private int getKeyMaxLength(Map<String, String> kvMap) {
		int n = 0;
		for(String key: kvMap.keySet()) {
			int i = key.indexOf("#");
			n = Math.max(n, i >= 0 ? i : key.length());
		}
		return n;
	}

	private String getSpaceString(int n) {
		StringBuilder out = new StringBuilder();
		for(int i=0; i<n; i++) {
			out.append(" ");
		}
		return out.toString();
	}
}
