package jedt.app.docx4j.actions;

/**
 * An action that changes the loaded document and then saves it as SAVE_DOC does.
 */
public class UpdateDocxAction extends SaveDocxAction {
}
