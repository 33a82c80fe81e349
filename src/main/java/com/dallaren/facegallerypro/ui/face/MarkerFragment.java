package com.dallaren.facegallerypro.ui.face;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import garranor.handlers.FragmentLambda;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garranor.MarkerAdapter;
import garranor.MarkerCheckedHandler;
import garranor.MarkerSelectHandler;
import garranor.handlers.SettingsViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dallaren.facegallerypro.R;
import com.dallaren.facegallerypro.common.base.BaseFragment;

import androidx.recyclerview.widget.DefaultItemAnimator;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import observers.LiveDataObserver;

public final class MarkerFragment extends BaseFragment {

    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final String assetFolder;
    public final int imageCount;
    /**
     * Resolved on the first getValue in onActivityCreated; its factory is a FragmentLambda with
     * code 7.
     */
    public final Lazy viewModel;

    public static final int INITIAL_VALUE = 0;

    public MarkerFragment() {
        super();
        assetFolder = "marker";
        imageCount = 8;
        viewModel = kotlin.LazyKt.lazy(new FragmentLambda(this, 7));
    }

    /**
     * Returns the cached view for this id, or else finds it under getView() and caches it. It
     * returns null when no root view or no match exists, and never caches that null.
     */
    public View _$_findCachedViewById(int id) {
        final LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            final View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, and
        // a new view registers a new LiveDataObserver (code 6).
        super.onActivityCreated(bundle);
        ((SettingsViewModel) this.viewModel.getValue()).markerSettings.observe(this.getViewLifecycleOwner(), new LiveDataObserver(6, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, bundle);
            final AssetManager assets = this.requireContext().getAssets();
            // A null result makes the checkNotNull below throw; an empty folder yields an empty
            // grid.
            final String[] names = assets.list(this.assetFolder);
            final List list;
            if (names != null) {
                list = ArraysKt.toList(names);
            } else {
                list = null;
            }
            Intrinsics.checkNotNull(list);
            // Presizing hint: the list's size, or 10 if the iterable is not a collection.
            final int sizeOrDefault = CollectionsKt.collectionSizeOrDefault(list, 10);
            final ArrayList<Object> list2 = new ArrayList<Object>(sizeOrDefault);
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/");
                sb.append(this.assetFolder);
                sb.append('/');
                sb.append((String) next);
                list2.add(sb.toString());
            }
            // Copies the built URLs into a fresh list before handing them to the adapter.
            final List list3 = new ArrayList<Object>(list2);
            final Context requireContext = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            final MarkerAdapter adapter = new MarkerAdapter();
            adapter.context = requireContext;
            (adapter.items = new ArrayList<String>()).clear();
            adapter.items.addAll(list3);
            // Called before the adapter is attached; setAdapter below makes the grid read the
            // items anyway.
            adapter.notifyDataSetChanged();
            ((RecyclerView)_$_findCachedViewById(R.id.imageList)).setLayoutManager(new GridLayoutManager(this.requireContext(), 3));
            ((RecyclerView)_$_findCachedViewById(R.id.imageList)).setItemAnimator(new DefaultItemAnimator());
            ((RecyclerView)_$_findCachedViewById(R.id.imageList)).setNestedScrollingEnabled(false);
            ((RecyclerView)_$_findCachedViewById(R.id.imageList)).setAdapter(adapter);
            // Assigned right after attaching, still inside this synchronous setup, so it is set
            // before any tap arrives.
            adapter.listener = new MarkerSelectHandler(this);
            ((SwitchCompat)_$_findCachedViewById(R.id.enable)).setOnCheckedChangeListener(new MarkerCheckedHandler(this, 0));
            ((MaterialCheckBox)_$_findCachedViewById(R.id.cbAmbient)).setOnCheckedChangeListener(new MarkerCheckedHandler(this, 1));
        } catch (Throwable thrown) {
            // Any failure, including the IOException from AssetManager.list, leaves as the
            // original Throwable.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setting_fragment_marker;
    }

    // Rethrows checked exceptions (such as from AssetManager.list) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable passes through unchanged; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }

}
