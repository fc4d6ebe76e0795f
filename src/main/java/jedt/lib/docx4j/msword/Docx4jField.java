package jedt.lib.docx4j.msword;

import org.docx4j.wml.R;
import org.docx4j.wml.SdtElement;

/**
 * This is MS Word docx container class: it stores data, which is extracted from a particular run and
 * custom fields, which are defined within this run.
 * 
 */
public class Docx4jField {

    private R run;
    private SdtElement sdt;
    private boolean isTagged;
    private boolean isHighlighted;

    /**
     * Holds one run. The tagged and highlighted flags both start false, and the run cannot be
     * replaced after construction.
     */
    public Docx4jField(R run) {

        this.isTagged = false;
        this.isHighlighted = false;
        this.run = run;

    }

    public void setTagged(boolean isTagged) {

        this.isTagged = isTagged;

    }

    /**
     * The flags only record state; setting them does not change the run.
     */
    public void setHighlighted(boolean isHighlighted) {

        this.isHighlighted = isHighlighted;

    }

    public R getRun() {

        return run;

    }

    public SdtElement getSdt() {

        return sdt;

    }

    public boolean isTagged() {

        return isTagged;

    }

    public boolean isHighlighted() {

        return isHighlighted;

    }

}
