package jedt.action.docx4j.msword;

import java.io.File;

import jkr.core.utils.resolver.PathResolver;

import org.docx4j.openpackaging.exceptions.Docx4JException;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;

public class SaveDocx {
	
	/**
	 * Saves the package as folderPath/fileName.
	 * @return false if the file could not be written
	 */
	public boolean saveFile(WordprocessingMLPackage pkg, String folderPath, String fileName) {
		
		try {
			pkg.save(new File(PathResolver.concatPaths(folderPath, fileName)));
			
			return true;
			
		} catch (Docx4JException e) {
			e.printStackTrace();
		}
		
		return false;
	}
}
