/*
 * Shows the dialog_input layout as a titleless dialog and passes clicks on its ok button to the
 * shared ClickListener, along with code 0 and this fragment. The button is looked up once per view
 * lifetime through viewCache. onDestroyView empties viewCache, so a later view never reuses a
 * button from an old one.
 */
package com.dallaren.facegallerypro.ui.common;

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

public final class DialogInputFragment extends DialogFragment {
    public static final int defaultCode = 0;
    /**
     * Maps view ids to views found under getView(). It lives as long as the fragment but only
     * holds entries for the current view.
     */
    public final LinkedHashMap viewCache;

    public DialogInputFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be dropped before the dialog's content is set, which is why it
        // happens here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false so that the returned view is the layout's own root, which the
        // DialogFragment then uses as its content.
        View view = inflater.inflate(R.layout.dialog_input, container, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LinkedHashMap cache = this.viewCache;
        // On a cache miss, the lookup searches the current view and stores any hit, so a second
        // lookup in the same view lifetime skips findViewById.
        View okButton = (View) cache.get(R.id.ok);
        if (okButton == null) {
            View root = this.getView();
            if (root != null) {
                okButton = root.findViewById(R.id.ok);
                if (okButton != null) {
                    cache.put(R.id.ok, okButton);
                }
            }
        }
        ((Button) okButton).setOnClickListener(new ClickListener(0, this));
    }

}
