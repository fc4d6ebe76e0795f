package jedt.jmc.operator.single.io.docx4j;

import jedt.action.docx4j.msword.EditSdtFields;

import jkr.parser.lib.jmc.formula.operator.single.OperatorSingle;

import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;

/**
 * Identify and tag selected key-words in the docx document.
 * 
 */
public class EncloseDocx
        extends OperatorSingle<MainDocumentPart, MainDocumentPart> {

    private EditSdtFields editSdtFields;

    public EncloseDocx() {

        super();
        editSdtFields = new EditSdtFields();

    }

    @Override
    public MainDocumentPart transform(MainDocumentPart doc) {

        // Wraps the selected key-words in place. The tag count from tagFields is not used, and the
        // same part is returned.
        editSdtFields.tagFields(doc);
        return doc;

    }

    @Override
    public String getDescription() {

        return "Tag selected key-words of the docx document.";

    }

}
