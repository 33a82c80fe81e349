package colorpicker;

import androidx.fragment.app.Fragment;

/**
 * Opens the colour picker over a fragment; the pick (or a cancel) comes back as a fragment result
 * under requestKey in that fragment's child FragmentManager.
 */
public final class ColorPickerLauncher {
    public static final String TAG = "ColorPickerDialog";

    public static void show(Fragment fragment, String requestKey, int color) {
        // The dialog is shown on the child manager, so the fragment must listen there under
        // requestKey.
        ColorPickerDialog.newInstance(requestKey, color).show(fragment.getChildFragmentManager(), TAG);
    }
}
