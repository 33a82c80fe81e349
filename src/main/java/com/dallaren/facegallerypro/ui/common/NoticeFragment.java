/*
 * Titleless notice dialog with a "don't show again" checkbox and three buttons, each wired in
 * onViewCreated to an external listener that receives this fragment. The checkbox listener takes
 * code 2, and the buttons take NoticeClickListener codes 0, 1 and 2. All four views are looked up
 * through findCachedView, whose cache onDestroyView empties.
 */
package com.dallaren.facegallerypro.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import tasks.NoticeClickListener;

import garranor.handlers.DateCheckedListener;

import com.dallaren.facegallerypro.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import companions.SharedCompanion;

public final class NoticeFragment extends DialogFragment {
    public static final SharedCompanion Companion = new SharedCompanion(5, 0);
    public final LinkedHashMap viewCache;
    /**
     * Starts false; it is public, so code holding this fragment can read or set it.
     */
    public boolean dontShowAgain;

    public NoticeFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be dropped before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * A cached hit is returned directly. A miss searches getView() and is stored only when found.
     * Null comes back when there is no view or no view with that id.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        Object cached = cache.get(id);
        View view;
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        } else {
            view = (View)cached;
        }

        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps views of a destroyed layout out of later lookups once the dialog's
        // view is rebuilt.
        this.viewCache.clear();
    }

    /**
     * Listeners are attached here because the checkbox and buttons exist only after onCreateView
     * has inflated fragment_notice.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((CheckBox)this.findCachedView(R.id.noShow)).setOnCheckedChangeListener(new DateCheckedListener(this, 2));
        ((Button)this.findCachedView(R.id.ok)).setOnClickListener(new NoticeClickListener(this, 0));
        ((Button)this.findCachedView(R.id.watchApp)).setOnClickListener(new NoticeClickListener(this, 1));
        ((Button)this.findCachedView(R.id.wearOSApp)).setOnClickListener(new NoticeClickListener(this, 2));
    }

}
