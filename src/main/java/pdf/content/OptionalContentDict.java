/*
 * Wraps a PDF dictionary as optional-content metadata after checking its TYPE entry. Variant 1
 * requires the membership type, and any other value requires the group type. A mismatch calls
 * a_2.o with the expected name and message parts, followed by throw null. toString adds the NAME
 * entry only for variant 0.
 */
package pdf.content;

import com.tom_roush.pdfbox.pdmodel.documentinterchange.markedcontent.b_2;

import pdfobjects.PdfDictionary;
import pdfobjects.PdfName;

public final class OptionalContentDict extends b_2 {
    public final int variant;

    public OptionalContentDict(PdfDictionary dictionary, int i) {
        super(dictionary);
        this.variant = i;
        switch (i) {
            case 1:
                if (!dictionary.lookup(PdfName.TYPE).equals(PdfName.MEMBERSHIP_TYPE)) {
                    androidx.fragment.app.a_2.o(PdfName.MEMBERSHIP_TYPE, "Provided dictionary is not of type '", "'");
                    throw null;
                }
                return;
            default:
                if (!dictionary.lookup(PdfName.TYPE).equals(PdfName.GROUP_TYPE)) {
                    androidx.fragment.app.a_2.o(PdfName.GROUP_TYPE, "Provided dictionary is not of type '", "'");
                    throw null;
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 0:
                // Field a is inherited from b_2 and read here for its NAME entry.
                return super.toString() + " (" + a.getString(PdfName.NAME) + ")";
            default:
                return super.toString();
        }
    }
}
