/*
 * Builds a settings page from the "hand" asset folder. On view creation it lists each entry there,
 * turns each into an ImageItem of three asset URLs (hh.png, mm.png, ss.png), and shows them in a
 * three-column grid. Item selection goes to an ImageSelectHandler, and the enable switch and the
 * ambient and second checkboxes go to CheckedChangeHandler codes 0 to 2, each given this fragment.
 * The SettingsViewModel is held in a Lazy, and onActivityCreated observes its analogSettings for
 * the life of the view. Views are looked up through an id cache that onDestroyView clears.
 */
package com.dallaren.facegallerypro.ui.face;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import garranor.handlers.FragmentLambda;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garranor.CheckedChangeHandler;
import garranor.ImageSelectHandler;
import garranor.handlers.SettingsViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dallaren.facegallerypro.R;
import com.dallaren.facegallerypro.common.base.BaseFragment;

import androidx.recyclerview.widget.DefaultItemAnimator;

import images.ImageAdapter;
import images.ImageItem;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import observers.LiveDataObserver;

public final class AnalogFragment extends BaseFragment {

    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final String assetFolder;
    /**
     * Resolved on the first getValue in onActivityCreated; its factory is a FragmentLambda with
     * code 2.
     */
    public final Lazy viewModel;

    public static final int INITIAL_VALUE = 0;

    public AnalogFragment() {
        super();
        assetFolder = "hand";
        viewModel = kotlin.LazyKt.lazy(new FragmentLambda(this, 2));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setting_fragment_analog;
    }

    /**
     * Returns the cached view for this id, or else finds it under getView() and caches it. It
     * returns null when there is no root view yet or no such id, and because a null is never
     * cached, a later call tries again.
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
        // getViewLifecycleOwner is valid here because onActivityCreated runs after the view is
        // created; the observation ends with the view, so each new view registers a fresh
        // LiveDataObserver (code 1).
        super.onActivityCreated(bundle);
        ((SettingsViewModel) this.viewModel.getValue()).analogSettings.observe(this.getViewLifecycleOwner(), new LiveDataObserver(1, this));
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
            // list can return null; the checkNotNull below then throws. An empty folder gives an
            // empty list and an empty grid.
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
            for (String name : (Iterable<String>) list) {
                final StringBuilder sb = new StringBuilder();
                sb.append(this.assetFolder);
                sb.append('/');
                sb.append(name);
                sb.append('/');
                final StringBuilder o = new StringBuilder();
                o.append("file:///android_asset/");
                o.append(sb);
                o.append("hh.png");
                final String string = o.toString();
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("file:///android_asset/");
                sb2.append(sb);
                sb2.append("mm.png");
                final String string2 = sb2.toString();
                final StringBuilder sb3 = new StringBuilder();
                sb3.append("file:///android_asset/");
                sb3.append(sb);
                sb3.append("ss.png");
                final String string3 = sb3.toString();
                // Only asserts that the name is non-null; the name itself goes no further than the
                // URLs above.
                Intrinsics.checkNotNullExpressionValue(name, "value");
                list2.add(new ImageItem(string, string2, string3));
            }
            final ArrayList list3 = new ArrayList(list2);
            final Context requireContext = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            final ImageAdapter adapter = new ImageAdapter();
            adapter.context = requireContext;
            (adapter.items = new ArrayList<ImageItem>()).clear();
            adapter.items.addAll(list3);
            // notifyDataSetChanged runs before the adapter is attached; setAdapter below makes the
            // list read the items anyway.
            adapter.notifyDataSetChanged();
            ((RecyclerView) _$_findCachedViewById(R.id.imageList)).setLayoutManager(new GridLayoutManager(this.requireContext(), 3));
            ((RecyclerView) _$_findCachedViewById(R.id.imageList)).setItemAnimator(new DefaultItemAnimator());
            ((RecyclerView) _$_findCachedViewById(R.id.imageList)).setNestedScrollingEnabled(false);
            ((RecyclerView) _$_findCachedViewById(R.id.imageList)).setAdapter(adapter);
            // Assigned after the adapter is attached, but still within this synchronous setup, so
            // it is in place before any tap can reach the grid.
            adapter.listener = new ImageSelectHandler(this);
            ((SwitchCompat) _$_findCachedViewById(R.id.enable)).setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
            ((MaterialCheckBox) _$_findCachedViewById(R.id.cbAmbient)).setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
            ((MaterialCheckBox) _$_findCachedViewById(R.id.cbSecond)).setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
        } catch (Throwable thrown) {
            // Every failure, including the IOException from AssetManager.list, leaves this method
            // as the original Throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Rethrows checked exceptions (such as from AssetManager.list) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
