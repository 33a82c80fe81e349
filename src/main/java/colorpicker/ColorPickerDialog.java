/*
 * Shows a colour grid and a preview swatch, and reports a single outcome to the FragmentManager
 * that hosts it. newInstance stores the request key and starting colour in the arguments, and
 * onCreateView reads them back, fills the grid from the cached palettes and wires OK, Cancel and
 * swatch clicks. OK, Cancel and a system cancel all pass through sendResult, which dismisses the
 * dialog.
 */
package colorpicker;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallaren.facegallerypro.R;

import garranor.handlers.ColorSelectLambda;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Palette dialog with a live preview of the picked colour. OK sends RESULT_KEY_COLOR, Cancel (or
 * dismissing the dialog) sends RESULT_KEY_CANCEL, both under the caller's request key.
 */
public final class ColorPickerDialog extends DialogFragment {
    public static final String ARG_REQUEST_KEY = "ARG_REQUEST_KEY";
    public static final String ARG_COLOR = "ARG_COLOR";
    public static final String RESULT_KEY_COLOR = "RESULT_KEY_COLOR";
    public static final String RESULT_KEY_CANCEL = "RESULT_KEY_CANCEL";

    /** The palettes read from R.array.color_palettes, kept while memory allows. */
    public static SoftReference paletteCache = new SoftReference(null);

    public ColorPreview colorPreview;
    /**
     * Set by the first sendResult; any later call returns at once, so two quick taps on OK still
     * send only one result.
     */
    public boolean resultSent;

    public static ColorPickerDialog newInstance(String requestKey, int color) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putString(ARG_REQUEST_KEY, requestKey);
        args.putInt(ARG_COLOR, color);
        dialog.setArguments(args);
        return dialog;
    }

    /** Each entry of R.array.color_palettes is a colour array; see ColorSelectLambda's last kind. */
    @SuppressWarnings("unchecked")
    public static List<int[]> palettes(Resources resources) {
        List<int[]> cached = (List<int[]>) paletteCache.get();
        // A null here means either the first call or a soft reference cleared under memory
        // pressure; in both cases the palettes are reloaded from resources.
        if (cached == null) {
            TypedArray array = resources.obtainTypedArray(R.array.color_palettes);
            cached = (List<int[]>) new ColorSelectLambda(6, resources).invoke(array);
            // The array is recycled only after the lambda has read it, and it must not be touched
            // after recycle.
            array.recycle();
            paletteCache = new SoftReference(cached);
        }
        return cached;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.color_picker_dialog, container, false);
        colorPreview = view.findViewById(R.id.colorPreview);
        // The preview starts at the caller's colour, so pressing OK without picking anything
        // returns that colour unchanged.
        colorPreview.setColor(requireArguments().getInt(ARG_COLOR));
        PaletteAdapter adapter = new PaletteAdapter(palettes(getResources()));
        adapter.onColorSelected = new ColorSelectLambda(7, this);
        RecyclerView palette = view.findViewById(R.id.rvPalette);
        // Six swatches go in each row; the flattened list wraps across palettes, so 14 colours
        // fill two full rows and two cells of a third.
        palette.setLayoutManager(new GridLayoutManager(requireContext(), 6));
        palette.setAdapter(adapter);
        view.findViewById(R.id.btnOk).setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putInt(RESULT_KEY_COLOR, colorPreview.color);
            sendResult(result);
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> sendCancel());
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or a tap outside the dialog arrives here and is reported as a cancel.
        sendCancel();
    }

    public final void sendCancel() {
        Bundle result = new Bundle();
        result.putBoolean(RESULT_KEY_CANCEL, true);
        sendResult(result);
    }

    public final void sendResult(Bundle result) {
        if (resultSent) {
            return;
        }
        resultSent = true;
        // The result goes to the parent manager under the caller's key; when the dialog is opened
        // by ColorPickerLauncher, that manager is the launching fragment's child manager.
        getParentFragmentManager().setFragmentResult(requireArguments().getString(ARG_REQUEST_KEY), result);
        dismiss();
    }
}
