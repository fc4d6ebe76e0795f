/*
 * Loads docx files into docx4j packages, looks up package parts by name, and builds a
 * Docx4jStructure that lists each paragraph of the main document with its text. Paths are first
 * resolved against this class through PathResolver. loadFile prints a load failure and returns
 * null, and loadDocxStructure turns that null into an IllegalArgumentException. reloadMLPackage
 * saves a package and reads it back from disk.
 */
package jedt.action.docx4j.msword;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;

import jedt.lib.docx4j.msword.Docx4jPar;
import jedt.lib.docx4j.msword.Docx4jStructure;

import jkr.core.utils.resolver.PathResolver;

import org.docx4j.XmlUtils;
import org.docx4j.openpackaging.exceptions.Docx4JException;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.Part;
import org.docx4j.openpackaging.parts.PartName;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;
import org.docx4j.wml.P;

public class LoadDocx {

	/**
	 * Full part names inside the package, in the form getPart compares, e.g. getPart(pkg,
	 * KEY_STYLES).
	 */
	public static final String KEY_FOOTNOTES = "/word/footnotes.xml";
	public static final String KEY_NUMBERING = "/word/numbering.xml";
	public static final String KEY_SETTINGS = "/word/settings.xml";
	public static final String KEY_STYLES = "/word/styles.xml";
	public static final String KEY_DOCUMENT = "/word/document.xml";
	public static final String KEY_FONTS = "/word/fontTable.xml";
	
	private SaveDocx saveDocx = new SaveDocx();
	private SearchDocx searchDocx = new SearchDocx();
	private TraverseDocx traverseDocx = new TraverseDocx();
	
	public WordprocessingMLPackage loadFile(String filePath) {
		
		filePath = PathResolver.getResourcePath(filePath, this.getClass());
		
		WordprocessingMLPackage wordMLPackage = null;
		
		try {
			wordMLPackage = WordprocessingMLPackage.load(new File(filePath));
			
		} catch (Docx4JException e) {
			// Only Docx4JException is caught, so the caller gets null instead of an exception.
			e.printStackTrace();
		}
		
		return wordMLPackage;
	}
	
	public WordprocessingMLPackage reloadMLPackage(WordprocessingMLPackage pkg, String folderPath, String fileName) {
		
		// The file is written first and then read back, so the returned package is a separate
		// object loaded from disk.
		saveDocx.saveFile(pkg, folderPath, fileName);
		
		String filePath = PathResolver.concatPaths(folderPath, fileName);
		return loadFile(filePath);
	}
	
	public Part getPart(WordprocessingMLPackage pkg, String partName) {
		
		Map<PartName, Part> parts = pkg.getParts().getParts();
		
		// A linear scan with an exact name match; when no part matches, the result is null.
		for(PartName _partName: parts.keySet()) {
			
			if(_partName.getName().equals(partName)) return parts.get(_partName);
		}
		
		return null;
	}
	
	public Docx4jStructure loadDocxStructure(String filePath) {
		
		filePath = PathResolver.getResourcePath(filePath, this.getClass());
		
		Docx4jStructure docx4j = new Docx4jStructure(filePath);
		
		WordprocessingMLPackage pkg = loadFile(filePath);
		if(pkg == null) throw new IllegalArgumentException("Cannot load the document " + filePath);
		
		MainDocumentPart document = pkg.getMainDocumentPart();
		
		// The "//" prefix matches paragraphs at any depth, so paragraphs in table cells get
		// entries too.
		String xpath = "//w:p";
		List<Object> nodes = searchDocx.searchNodesByXPath(document, xpath);
		
		if(nodes != null) {
			
			for(Object node: nodes) {
				
				Object _node = (node instanceof JAXBElement)? XmlUtils.unwrap(node): node;
				
				if(_node instanceof P) {
					
					String text = traverseDocx.getText(_node);
					
					Docx4jPar par = new Docx4jPar((P) _node, text);
					
					docx4j.addParagraph(par);
				}
			}
		}
		
		// The package is attached after the paragraphs are added, so the structure holds both the
		// paragraph list and the loaded package.
		docx4j.setPkg(pkg);
		
		return docx4j;
	}
}
