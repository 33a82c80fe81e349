/*
 * Titleless purchase dialog built from the fragment_purchase layout. Its ok button passes clicks
 * to the shared ClickListener with code 3 and this fragment. The button goes through viewCache,
 * which onDestroyView clears so each new view is searched afresh.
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

public final class PurchaseFragment extends DialogFragment {
    public static final int defaultCode = 0;
    /**
     * Holds id-to-view hits for the current view only.
     */
    public final LinkedHashMap viewCache;

    public PurchaseFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be dropped before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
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
        // The cache is checked before searching getView(), and the found button is stored, so
        // repeat lookups in this view lifetime are map reads.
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
        ((Button) okButton).setOnClickListener(new ClickListener(3, this));
    }

}
