/*
 * Holds the bottom sheet passed to its constructor and has no other state or methods.
 */
package app.dateformat;

import com.dallaren.facegallerypro.ui.face.date.DateFormatBottomSheet;

public final class DateFormatSelectionListener {

    public final DateFormatBottomSheet sheet;

    public DateFormatSelectionListener(DateFormatBottomSheet sheet) {
        this.sheet = sheet;
    }
}
