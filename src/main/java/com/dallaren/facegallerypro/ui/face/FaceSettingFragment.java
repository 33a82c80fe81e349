/*
 * Hosts six setting pages in a horizontal ViewPager2 with a linked TabLayout. On view creation it
 * builds a fresh FacePagerAdapter and adds the image gallery, digital, date, battery, analog and
 * marker fragments in that order, so the call order fixes each page's position. It then attaches
 * the adapter, links the tabs through a TabLayoutMediator and registers a page-change callback.
 * tabTitles holds six labels in the same order as the pages, from "Image" at 0 to "Marker" at 5.
 * Views come from an id cache emptied in onDestroyView.
 */
package com.dallaren.facegallerypro.ui.face;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import garranor.handlers.FacePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.dallaren.facegallerypro.R;
import com.dallaren.facegallerypro.common.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import callbacks.PageChangeCallback;
import callbacks.TabConfigurator;

import com.google.android.material.tabs.TabLayoutMediator;

import companions.SharedCompanion;

public final class FaceSettingFragment extends BaseFragment {

    public static final SharedCompanion Companion;
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Fixed-size list from Arrays.asList: get and set work, but add or remove throw
     * UnsupportedOperationException.
     */
    public final List tabTitles;
    /**
     * Assigned anew in each onViewCreated; it is null before the first view exists.
     */
    public FacePagerAdapter adapter;

    static {
        Companion = new SharedCompanion(9, 0);
    }

    public FaceSettingFragment() {
        super();
        tabTitles = Arrays.asList("Image", "Digital", "Date", "Battery", "Analog", "Marker");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_face_setting;
    }

    /**
     * Cached id lookup; returns null when there is no root view or no match, and never caches a
     * null.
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
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        (this.adapter = new FacePagerAdapter(this)).addFragment(new ImageGalleryFragment());
        final FacePagerAdapter adapter = FaceSettingFragment.this.adapter;
        // adapter was assigned just above, so on this path these checks never fire; they only turn
        // a null into an UninitializedPropertyAccessException naming "adapter".
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.addFragment(new DigitalFragment());
        final FacePagerAdapter adapter2 = FaceSettingFragment.this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter2.addFragment(new DateFragment());
        final FacePagerAdapter adapter3 = FaceSettingFragment.this.adapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter3.addFragment(new BatteryFragment());
        final FacePagerAdapter adapter4 = FaceSettingFragment.this.adapter;
        if (adapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter4.addFragment(new AnalogFragment());
        final FacePagerAdapter adapter5 = FaceSettingFragment.this.adapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter5.addFragment(new MarkerFragment());
        ((ViewPager2)_$_findCachedViewById(R.id.viewPager)).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        final ViewPager2 viewPager2 = (ViewPager2)_$_findCachedViewById(R.id.viewPager);
        final FacePagerAdapter adapter6 = FaceSettingFragment.this.adapter;
        if (adapter6 != null) {
            // The adapter must be set before TabLayoutMediator.attach, which throws
            // IllegalStateException if the pager has no adapter.
            viewPager2.setAdapter(adapter6);
            new TabLayoutMediator((TabLayout) _$_findCachedViewById(R.id.tabLayout), (ViewPager2)_$_findCachedViewById(R.id.viewPager), new TabConfigurator(14, FaceSettingFragment.this)).attach();
            // Registers a page change callback on the pager's callback list
            ((ViewPager2)_$_findCachedViewById(R.id.viewPager)).registerOnPageChangeCallback(new PageChangeCallback(2, FaceSettingFragment.this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
