package jedt.jmc.operator.single.io.docx4j;

import jedt.action.docx4j.msword.EditSdtFields;

import jkr.parser.lib.jmc.formula.operator.single.OperatorSingle;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;

/**
 * Identify and tag selected key-words in the docx document.
 * 
 */
public class EncloseDocx
        extends OperatorSingle<Object, Object> {

    private EditSdtFields editSdtFields;

    public EncloseDocx() {

        super();
        editSdtFields = new EditSdtFields();

    }

    @Override
    public Object transform(Object x) {

        // Wraps the selected key-words in place, in a package from LOADDOCX through its main part.
        // The tag count from tagFields is not used, and the object given is returned.
        MainDocumentPart doc = (x instanceof WordprocessingMLPackage) ? ((WordprocessingMLPackage) x).getMainDocumentPart() : (MainDocumentPart) x;
        editSdtFields.tagFields(doc);
        return x;

    }

    @Override
    public String getDescription() {

        return "Tag selected key-words of the docx document.";

    }

}
