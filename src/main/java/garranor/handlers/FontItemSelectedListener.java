/*
 * Sends the font picked in a font spinner to SettingsViewModel.setFont, with the element code
 * chosen by kind. The fragment is cast by kind to reach its view model.
 */
package garranor.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.dallaren.facegallerypro.ui.face.BatteryFragment;
import com.dallaren.facegallerypro.ui.face.DateFragment;
import com.dallaren.facegallerypro.ui.face.DigitalFragment;

/**
 * Font spinner listener; the kind picks the element the chosen font goes to: 0 battery, 1 date,
 * 2 digital.
 */
public final class FontItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FontAdapter adapter;
    /**
     * Typed Object and cast in onItemSelected, so it must be the fragment class its kind names or
     * the cast throws.
     */
    public final Object fragment;
    public final int kind;

    public FontItemSelectedListener(FontAdapter adapter, Object fragment, int kind) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The font's id comes from the adapter's item at the picked position.
        long fontId = ((FontItem) this.adapter.getItem(position)).id;
        switch (this.kind) {
            case 0:
                ((BatteryFragment) this.fragment).getViewModel().setFont(SettingsViewModel.BATTERY, fontId);
                return;
            case 1:
                ((DateFragment) this.fragment).getViewModel().setFont(SettingsViewModel.DATE, fontId);
                return;
            default:
                ((DigitalFragment) this.fragment).getViewModel().setFont(SettingsViewModel.DIGITAL, fontId);
        }
    }

    /**
     * Clearing the selection leaves the font unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
