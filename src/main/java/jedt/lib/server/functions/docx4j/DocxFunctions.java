/*
 * Spreadsheet-callable functions, registered through XLFunction annotations, that load, search,
 * edit, save and inspect a Word package. Loading, field reading and search store their result in
 * the inherited objectsComplex map under a fixed id, record their arguments in
 * objectComplexParams, and return the stored result when exists reports a match. Editing functions
 * act only when their control argument is 1. They store a status message under their own id and
 * otherwise return the last message or a prompt. The package returned by load is the input of the
 * others, and get turns stored results into displayable values.
 */
package jedt.lib.server.functions.docx4j;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jedt.action.docx4j.msword.CleanDocx;
import jedt.action.docx4j.msword.EditSdtFields;
import jedt.action.docx4j.msword.EditTable;
import jedt.action.docx4j.msword.GetDocxStats;
import jedt.action.docx4j.msword.LoadDocx;
import jedt.action.docx4j.msword.LoadStyles;
import jedt.action.docx4j.msword.SaveDocx;
import jedt.action.docx4j.msword.SearchDocx;
import jedt.action.docx4j.msword.TraverseDocx;
import jedt.lib.docx4j.msword.Docx4jStyleManager;
import jedt.lib.server.functions.JEdtFunctions;

import jkr.core.utils.converter.MapConverter;
import jkr.core.utils.resolver.PathResolver;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;
import jkr.parser.lib.server.utils.ParserUtils;
import jkr.parser.lib.server.utils.ServerObjectConverter;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;

/**
 * All members are static, so cached objects, status messages and the repair counters are shared by
 * every caller of this class.
 */
public class DocxFunctions extends JEdtFunctions {

	/**
	 * Keys that get uses to choose what to return. KEY_SDT_BLANK is instead the only key that
	 * remove accepts.
	 */
	public static final String KEY_STATS = "stats";
	public static final String KEY_SRCH = "search-results";
	public static final String KEY_FLDS = "fields";
	public static final String KEY_SIZE = "size";
	public static final String KEY_STYLES = "styles";
	public static final String KEY_SDT_BLANK = "sdt-blank";
	
	/**
	 * Ids under which status messages and cached results are kept in objectsComplex. Each function
	 * has a single slot, so a new result replaces the previous one, whichever package it came
	 * from.
	 */
	private static final String ID_SAVE = "id-save";
	private static final String ID_REPAIR = "id-repair";
	private static final String ID_REMOVE = "id-remove";
	private static final String ID_TAG = "id-tag";
	private static final String ID_FIELDS = "id-fields";
	private static final String ID_UPDATE = "id-update";
	private static final String ID_TABLE = "id-table";
	private static final String ID_HIGHLIGHT = "id-highlight";
	private static final String ID_SEARCH = "id-search";
	
	/**
	 * Last positive counts reported by repair. A call that encloses or deletes nothing keeps the
	 * earlier figure in its message.
	 */
	private static int countEnclosed = 0;
	private static int countDeleted = 0;
	
	@XLFunction (
			category = "AC.edit.docx",
			help = "load a MS Word document",
			argHelp = {"folderPath - full path to the document folder",
					"fileName - file name of the loaded document",
					"loadCount - execute the method if loadCount value changes",
					})
	public static WordprocessingMLPackage load(String folderPath, String fileName, Number loadCount) throws ServerException
	{
		
		// if already loaded, then do not load
		String filePath = PathResolver.concatPaths(folderPath, fileName);
		// The package is cached under its full path. The list given to exists holds the same
		// values, in the same order, as the ObjectParams stored after a load. This lets the two be
		// matched, and a changed loadCount then calls for a fresh load.
		boolean isCached = exists(filePath, Arrays.asList(filePath, loadCount.intValue()));
		if(isCached)
			return (WordprocessingMLPackage)objectsComplex.get(filePath);
		
		// load new
		LoadDocx loadDocx = new LoadDocx();
		WordprocessingMLPackage pkg = loadDocx.loadFile(filePath);
		// A failed load throws before anything is stored, so no entry is left under the path.
		if(pkg == null)
			throw new ServerException("Cannot load the document " + filePath);
		objectsComplex.put(filePath, pkg);
		
		// store meta-data
		objectComplexParams.put(filePath, new ServerFunctions.ObjectParams(Arrays.asList("file-path", "load-count"),
				Arrays.asList(filePath, loadCount.intValue())));
		return pkg;
		
	}
	
	@XLFunction (
			category = "AC.edit.docx",
			help = "save the loaded document as a  docx file",
			argHelp = {"pkg - java object of MS Word document",
					"folderPath - full path to the document folder",
					"fileName - file name of the saved document",
					"saveControl - if 1, then execute the method"
					})
	public static String save(WordprocessingMLPackage pkg, String folderPath, String fileName, Number saveControl) throws ServerException
	{
		
		// Only the value 1 saves. With 0 or any other value the file is left alone and the last
		// stored message, or the prompt, is returned, so repeated evaluation with a non-1 value
		// never writes the file.
		if(saveControl.intValue() == 1)
		{
			SaveDocx saveDocx = new SaveDocx();
			boolean isSaved = saveDocx.saveFile(pkg, folderPath, fileName);
			String out = isSaved ? "Docx file was saved" : "Docx file was not saved";
			// The message is stored even when saving failed, so later calls report that failure
			// until the next save.
			objectsComplex.put(ID_SAVE, out);
			return out;
		}
		
		// return previous values
		return (objectsComplex.containsKey(ID_SAVE)) ? (String)objectsComplex.get(ID_SAVE) :  "Click 'SAVE' button to save the document";	
		
	}

	@XLFunction (
			category = "AC.edit.docx",
			help = "retrieve the list of content control field values from the document",
			argHelp = {"pkg - java object of MS Word document",
					"keys - ids of the loaded content control fields",
					"loadCount - execute the method if loadCount value changes",
					})
	public static Object fields(WordprocessingMLPackage pkg, String [] keys, Number loadCount) throws ServerException
	{
		
		// if already loaded, then do not load
		boolean isCached = exists(ID_FIELDS, Arrays.asList(pkg, keys, loadCount.intValue()));
		// The check includes pkg and keys as well as loadCount, so asking with another package or
		// key set reloads and replaces the single ID_FIELDS entry.
		if(isCached)
			return objectsComplex.get(ID_FIELDS);
			
		// load sdts
		EditSdtFields editSdtFields = new EditSdtFields();
		MainDocumentPart part = pkg.getMainDocumentPart();
		Map<String, String> flds = editSdtFields.loadSdtFields(part);
		List<String> values = new ArrayList<String>();
		// Values follow the order of keys, with "" for any key the document lacks. For example,
		// keys {"a","b"} against fields {a=1} give ["1",""].
		for(String key : keys)
		{
			values.add( (flds.containsKey(key)) ? flds.get(key) : "" );
		}
		objectsComplex.put(ID_FIELDS, values);
		
		// store meta-data
		objectComplexParams.put(ID_FIELDS, new ServerFunctions.ObjectParams(Arrays.asList("docx-pkg", "keys", "load-count"),
				Arrays.asList(pkg, keys, loadCount.intValue())));
		return values;
		
	}
	
	@XLFunction (
			category = "AC.edit.docx",
			help = "update the values of content control fields for a given list of key",
			argHelp = {"pkg - java object of MS Word document",
					"keys - ids of the updated content control fields",
					"values - values of the updated content control fields",
					"updateControl - if 1, then execute the method"
					})
	public static String update(WordprocessingMLPackage pkg, String [] keys, String [] values, Number updateControl) throws ServerException
	{
		
		// Only 1 runs the update. Before keys are paired with values, the values go through
		// replace with a list holding one null, so null entries are the ones turned into blanks.
		if(updateControl.intValue() == 1)
		{

			// replace missing values with blanks
			replace(values, Arrays.asList(new String[1]), "");
			
			// update sdts
			Map<String, String> flds = ServerObjectConverter.toMap(keys, values);
			EditSdtFields editSdtFields = new EditSdtFields();
			MainDocumentPart part = pkg.getMainDocumentPart();
			// The count from updateSdtFields goes into the message, which is kept under ID_UPDATE
			// and returned on later calls with other control values.
			int count = editSdtFields.updateSdtFields(part, flds);
			String out = "Sdt fields are updated (" + count + " fields in total)";
			objectsComplex.put(ID_UPDATE, out);
			return out;
		}

		// return previous values
		return (objectsComplex.containsKey(ID_UPDATE)) ? (String)objectsComplex.get(ID_UPDATE) : "Click 'UPDATE FIELDS' button to update the content control fields";
		
	}
	

	@XLFunction (
			category = "AC.edit.docx",
			help = "insert data array in the document tables",
			argHelp = {"pkg - java object of MS Word document",
					"data - inserted data",
					"keyword - table id to identify the table in the document",
					"rowIndex - first row in the table to insert data",
					"colIndex - first column in the table to insert data",
					"fmtDefault - data format",
					"tblControl - if 1, then execute the method"
					})
	public static String table(WordprocessingMLPackage pkg, Object [][] data, String keyword, Number rowIndex, Number colIndex, String fmtDefault, Number tblControl) throws ServerException
	{
		// An empty column map leaves only fmtDefault as the format. The Number arguments are
		// turned into ints for the eight-argument overload, which is picked by its argument count.
		Map<Number, String> fmtCols = new LinkedHashMap<Number, String>(); 
		return table(pkg, data, keyword, rowIndex.intValue(), colIndex.intValue(), fmtDefault, fmtCols, tblControl.intValue());
	}
	
	
	@XLFunction (
			category = "AC.edit.docx",
			help = "insert data array in the document tables",
			argHelp = {"pkg - java object of MS Word document",
					"data - inserted data",
					"keyword - table id to identify the table in the document",
					"rowIndex - first row in the table to insert data",
					"colIndex - first column in the table to insert data",
					"fmtDefault - data format",
					"fmtCols - mapping: column index => column data format",
					"tblControl - if 1, then execute the method"
					})
	public static String table(WordprocessingMLPackage pkg, Object [][] data, String keyword, int rowIndex, int colIndex, String fmtDefault, Map<Number, String> fmtCols, Number tblControl) throws ServerException
	{
		// Cells are parsed with fmtDefault and the per-column formats, whose keys are made int.
		// They are then turned into nested lists and written into the table found by keyword,
		// starting at rowIndex and colIndex.
		if(tblControl.intValue() == 1)
		{

			// update tables
			Map<Integer, String> _fmtCols = ServerObjectConverter.keysToInt(fmtCols);
			data = ParserUtils.parse(data, fmtDefault, _fmtCols);
			EditTable edtTable = new EditTable();
			MainDocumentPart part = pkg.getMainDocumentPart();
			List<List<Object>> _data = ServerObjectConverter.toList(data, false);
			edtTable.populateTable(part, keyword, _data, rowIndex, colIndex);
			String out = "Table '" + keyword + "' is updated";
			objectsComplex.put(ID_TABLE, out);
			return out;
		}

		// return previous values
		return (objectsComplex.containsKey(ID_TABLE)) ? (String)objectsComplex.get(ID_TABLE) : "Click 'UPDATE TABLES' button to update the tables' data";

		
	}


	
	@XLFunction (
			category = "AC.edit.docx",
			help = "dd / remove highlight to the content control fields",
			argHelp = {"pkg - java object of MS Word document",
					"highlightMode - if 0 then highlight is removed; otherwise highlight is added",
					"keyword - id of the controlcontrol fields, which are highligted",
					"highlightControl - if 1, then execute the method"
					})
	public static String highlight(WordprocessingMLPackage pkg, Number highlightMode, String keyword, Number highlightControl) throws ServerException
	{

		if(highlightControl.intValue() == 1)
		{
		
			// establish content control fields
			EditSdtFields editSdtFields = new EditSdtFields();
			MainDocumentPart part = pkg.getMainDocumentPart();
		
			// highlight effect
			Map<String, Map<String, Object>> params = new LinkedHashMap<String, Map<String, Object>>();
		
			// Style for add mode, keyed by WordprocessingML property names: rFonts with an ascii
			// font, and shd with a fill value. It is built even when mode 0 removes the style
			// instead.
			Map<String, Object> fonts = new LinkedHashMap<String, Object>();
			fonts.put("ascii", "Courier New");
			Map<String, Object> color = new LinkedHashMap<String, Object>();
			color.put("fill", "A8D08D");
			params.put("rFonts", fonts);
			params.put("shd", color);
			// Mode 0 removes the style from the fields matching keyword. Any other mode, such as 1
			// or 2, sets it. Either count is reported in the same message text.
			int count = (highlightMode.intValue() == 0) ? editSdtFields.removeSdtStyle(part, keyword) :
				editSdtFields.setSdtStyle(part, keyword, params);
			String out = "Sdt fields are highlighted (" + count + " fields in total)";
			objectsComplex.put(ID_HIGHLIGHT, out);
			return out;
		
		}
		return (objectsComplex.containsKey(ID_HIGHLIGHT)) ? (String)objectsComplex.get(ID_HIGHLIGHT) : "Click 'HIGHLIGHT FIELDS' button to highlight the content control fields";
		
	}

	
	@XLFunction (
			category = "AC.edit.docx",
			help = "repair all document blocks (custom fields enclosed with {} symbols) that are converted into the sdt elements",
			argHelp = {"pkg - java object of MS Word document",
					"keys - keys of repaired custom fields",
					"repairControl - if 1, then execute the method"
					})
	public static String repair(WordprocessingMLPackage pkg, String [][] keys, Number repairControl) throws ServerException
	{
		if(repairControl.intValue() == 1)
		{

			// replace missing keys with blanks
			replace(keys, Arrays.asList(new String[1]), "");
			// Null entries of the two-dimensional key array are blanked first. The array is then
			// converted to a single list of keys for encloseFields.
			List<String> _keys = ServerObjectConverter.toList(keys);
			EditSdtFields edtSdtFlds = new EditSdtFields();
			CleanDocx cleanDocx = new CleanDocx();
			
			// enclose field keys
			MainDocumentPart part = pkg.getMainDocumentPart();
			// Keys are enclosed before the bracket runs are removed. The deleted count adds the
			// removals for "{" and for "}".
			int countEnc = edtSdtFlds.encloseFields(part, _keys);
			
			// delete empty brackets
			int countDel = cleanDocx.removeRunNodes(part, "{") + cleanDocx.removeRunNodes(part, "}");
			
			// set counters
			if(countEnc>0)
				countEnclosed = countEnc;
			if(countDel>0)
				countDeleted = countDel;
			// Counters change only on positive results. For example, enclosing 3 keys and then 0
			// on a second call still reports 3 enclosed.
			String out = "Docx file was repaird (enclosed " + countEnclosed + " control control keys; deleted empty bracket nodes: " + countDeleted + ")";
			objectsComplex.put(ID_REPAIR, out);
			return out;
		
		}
		// return previous values
		return (objectsComplex.containsKey(ID_REPAIR)) ? (String)objectsComplex.get(ID_REPAIR) : "Click 'REPAIR' button to clean the document";
		
	}
	
	
	@XLFunction (
			category = "AC.edit.docx",
			help = "remove all blank control control fields and return the number of removed fields",
			argHelp = {"pkg - java object of MS Word document",
					"key - remove only the fields with key=sdt-blank value",
					"removeControl - if 1, then execute the method"
					})
	public static String remove(WordprocessingMLPackage pkg, String key, Number removeControl)
	{
		
		if(removeControl.intValue() == 1)
		{
		
			// key must be non-null, since equals is called on it. Only KEY_SDT_BLANK is handled,
			// and any other key returns an error text that is not stored under ID_REMOVE.
			if(key.equals(KEY_SDT_BLANK))
			{
			
				// remove
				EditSdtFields editSdtFields = new EditSdtFields();
				MainDocumentPart part = pkg.getMainDocumentPart();
				int count = editSdtFields.removeBlankSdt(part);
				String out = "Blank sdt fields tags are removed (" + count + " fields in total)";
				objectsComplex.put(ID_REMOVE, out);
				return out;
				
			}
			return "Unknown key: " + key;
			
		}
		return (objectsComplex.containsKey(ID_REMOVE)) ? (String)objectsComplex.get(ID_REMOVE) : "Click 'REMOVE' button to remove blank nodes";
		
	}
	
	
	
	@XLFunction (
			category = "AC.edit.docx",
			help = "wrap all custom fields (enclosed with {} symbols) into the sdt elements",
			argHelp = {"pkg - java object of MS Word document",
					"tagControl - if 1, then execute the method"
					})
	public static String tag(WordprocessingMLPackage pkg, Number tagControl) throws ServerException
	{
		
		if(tagControl.intValue() == 1)
		{
		
			// establish content control fields
			EditSdtFields editSdtFields = new EditSdtFields();
			MainDocumentPart part = pkg.getMainDocumentPart();
	         
			// wrap custom fields into sdt elements
			int count = editSdtFields.tagFields(part);
			// The count from tagFields, the number of field tags created, is kept in the stored
			// message for later calls.
			String out = "Sdt fields tags are created (" + count + " field tags in total)";
			objectsComplex.put(ID_TAG, out);
			return out;
			
		}
		return (objectsComplex.containsKey(ID_TAG)) ? (String)objectsComplex.get(ID_TAG) : "Click 'TAG FIELDS' button to create content control fields";
		
	}

	
	@XLFunction (
			category = "AC.edit.docx",
			help = "search all document elements using given xpath and keyword (or regular expression)",
			argHelp = {"xpath - xpath used to search for document elements",
					"keyword - keyword used to search for document elements",
					"regexp - regular expression used to search for document elements",
					"srchCount - execute the method if srchCount value changes"
					})
	public static Object search(WordprocessingMLPackage pkg, String xpath, String keyword, String regexp, Number srchCount) throws ServerException
	{
		
		// if already searched, then do not search again
		boolean isCached = exists(ID_SEARCH, Arrays.asList(pkg, xpath, keyword, regexp, srchCount.intValue()));
		// The search is cached on pkg, xpath, keyword, regexp and srchCount, so changing only
		// srchCount repeats the same search.
		if(isCached)
			return objectsComplex.get(ID_SEARCH);
			
		// search nodes
		SearchDocx srchDocx = new SearchDocx();
		TraverseDocx traverseDocx = new TraverseDocx();
		CleanDocx cleanDocx = new CleanDocx();
		// A non-empty keyword takes precedence, then a non-empty regexp, then the xpath alone. For
		// example, keyword "x" with regexp "a.*" ignores the regexp.
		MainDocumentPart part = pkg.getMainDocumentPart();
		
		// initial list of values
		List<Object> nodes = null;
		// search using key-word
		if(keyword != null && !keyword.equals(""))
			nodes = srchDocx.searchNodesByKeyword(part, xpath, keyword);
		// search using regexp
		else if(regexp != null && !regexp.equals(""))
			nodes = srchDocx.searchNodesByRegexp(part, xpath, regexp);				
		// search using XPath only
		else
			nodes = srchDocx.searchNodesByXPath(part, xpath);
			
		// get XML for all nodes
		List<String> xmls = traverseDocx.getXmls(nodes);
		
		// remove name space
		xmls = cleanDocx.removeNameSpaces(xmls, "xmlns");
		// Nodes become XML strings. These pass through removeNameSpaces first with "xmlns" and
		// then with "w:rsidR", and the stripped strings are what is cached and returned.
		xmls = cleanDocx.removeNameSpaces(xmls, "w:rsidR");
		
		objectsComplex.put(ID_SEARCH, xmls);
		objectComplexParams.put(ID_SEARCH, new ServerFunctions.ObjectParams(Arrays.asList("docx-pkg", "x-path", "key-word", "reg-exp", "srch-count"),
				Arrays.asList(pkg, xpath, keyword, regexp, srchCount.intValue())));
		return xmls;

	}

	
	@XLFunction (
			category = "AC.edit.docx",
			help = "return the document data using a given key",
			argHelp = {"obj - either (i) WordprocessingMLPackage or (ii) List<String>",
					"key - key to obtain and display the output either from document or search results"
					})
	public static Object get(Object obj, String key) throws ServerException
	{
		
		// key is compared with equals, so it must be non-null. The stats and styles branches cast
		// obj to a package, the others to a list, and an unknown key gives null.
		if(key.equals(KEY_STATS))
		{
			GetDocxStats docxStats = new GetDocxStats();
			WordprocessingMLPackage pkg = (WordprocessingMLPackage)obj;
			return docxStats.getDocxStats(pkg);
		}	
		else if(key.equals(KEY_SRCH))
		{
			// Search results and field lists are returned unchanged; the cast checks only that obj
			// is a List.
			List<String> srch = (List<String>)obj;
			return srch;
		}
		else if(key.equals(KEY_FLDS))
		{
			List<String> flds = (List<String>)obj;
			return flds;
		}
		else if(key.equals(KEY_SIZE))
		{
			List<String> xmls = (List<String>)obj;
			// KEY_SIZE gives the number of entries in the list, for example the XML strings from a
			// search.
			return xmls.size();
		}
		else if(key.equals(KEY_STYLES))
		{
			WordprocessingMLPackage pkg = (WordprocessingMLPackage)obj;
			LoadStyles loadStyles = new LoadStyles();
			Docx4jStyleManager manager = loadStyles.loadStyles(pkg);
			Map<String, Map<String, Object>> props = manager.getStyleProperties();
			// The style manager's property map is turned into a list by MapConverter.asList for
			// display.
			return MapConverter.asList(props);
		}
		return null;
		
	}

	@XLFunction (
			category = "AC.edit.docx"
			)
	public static Object _get(Object obj, String key, Number isTransposed) throws ServerException
	{
	
		// Resolves key through get, then hands the result and isTransposed to the inherited
		// two-argument _get.
		Object _obj = DocxFunctions.get(obj, key);
		return _get(_obj, isTransposed);
		
	}

}
