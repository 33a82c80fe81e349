/*
 * Shows a dialog whose content is inflated from a layout, using a full-screen theme and no title
 * bar, and attaches a ClickListener to the btnDismiss view once the view exists. The framework
 * calls getTheme and onCreateDialog before onCreateView, so the theme and window feature are set
 * before any content is inflated. onViewCreated finds the button through viewCache, and
 * onDestroyView empties that cache so a recreated view never gets views left from the old one.
 */
package com.dallaren.facegallerypro.ui.connection;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.gallery.tasks.ClickListener;

import com.dallaren.facegallerypro.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ConnectionDialogFragment extends DialogFragment {

    /**
     * Maps a view id (boxed Integer) to a view already found, so a repeated lookup skips
     * findViewById; it is emptied in onDestroyView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public static final int INITIAL_VALUE = 0;

    @Override
    public int getTheme() {
        return R.style.AppTheme_Fullscreen;
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        final Dialog dialog = super.onCreateDialog(bundle);
        // The title feature must be dropped before the dialog's content is set, so it goes here
        // rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the attaching to the fragment machinery, which sets the returned
        // view as the dialog's content.
        return inflater.inflate(R.layout.connection_dialog_fragment, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The cache is empty on first creation, so the lookup falls through to findViewById on
        // getView(), which is set by now because onCreateView returned a view.
        View dismissButton = (View) this.viewCache.get(R.id.btnDismiss);
        if (dismissButton == null) {
            final View root = getView();
            if (root != null) {
                dismissButton = root.findViewById(R.id.btnDismiss);
                if (dismissButton != null) {
                    this.viewCache.put(R.id.btnDismiss, dismissButton);
                } else {
                    // If the layout has no btnDismiss, dismissButton stays null and the cast call
                    // below throws a NullPointerException.
                    dismissButton = null;
                }
            } else {
                dismissButton = null;
            }
        }
        ((Button) dismissButton).setOnClickListener(new ClickListener(4, this));
    }
}
