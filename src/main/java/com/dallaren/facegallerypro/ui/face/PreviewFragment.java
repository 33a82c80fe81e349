/*
 * Draws a watch-face preview: a FaceCanvas scaled from a 360-unit reference width to the
 * width_watch dimension, plus nine image views. onCreate computes the scale. onViewCreated fetches
 * the activity-scoped ImageViewModel, binds the canvas and gives each image view a click handler
 * carrying its index. onActivityCreated then observes five SettingsViewModel streams and two
 * ImageViewModel streams through PreviewObserver codes 0 to 6. The order matters: viewModelImage
 * must be set in onViewCreated before onActivityCreated reads it, or an uninitialized-property
 * error is thrown. Both view models come from the activity's store, so any fragment asking the
 * same activity gets the same instances.
 */
package com.dallaren.facegallerypro.ui.face;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import garranor.handlers.FragmentLambda;

import garranor.ImageClickHandler;
import garranor.ImageViewModel;
import garranor.PreviewObserver;
import garranor.handlers.SettingsViewModel;

import com.dallaren.facegallerypro.R;
import com.dallaren.facegallerypro.common.base.BaseFragment;
import com.dallaren.facegallerypro.ui.common.FaceCanvas;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;


public final class PreviewFragment extends BaseFragment {

    public final LinkedHashMap viewCache = new LinkedHashMap();
    public ImageViewModel viewModelImage;
    public FaceCanvas faceCanvas;
    public ArrayList imageViews;
    /**
     * Width the scale is measured against: scale = width_watch in pixels / 360, so 720 px gives
     * 2.0.
     */
    public final float referenceWidth;
    /**
     * Stays 1.0 until onCreate overwrites it.
     */
    public float scale;
    public final ViewModelLazy viewModel;

    public static final int INITIAL_VALUE = 0;

    public PreviewFragment() {
        this.referenceWidth = 360.0f;
        // The store lambda ties the SettingsViewModel to the host activity; the factory is
        // FragmentLambda code 8, and nothing is created until getValue.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), () -> this.requireActivity().getViewModelStore(), new FragmentLambda(this, 8));
        this.scale = 1.0f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.face_preview;
    }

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
        super.onActivityCreated(bundle);
        ((SettingsViewModel)this.viewModel.getValue()).digitalSettings.observe(
                this.getViewLifecycleOwner(), new PreviewObserver(this,0)
        );
        ((SettingsViewModel)this.viewModel.getValue()).batterySettings.observe(
                this.getViewLifecycleOwner(), new PreviewObserver(this,1)
        );
        ((SettingsViewModel)this.viewModel.getValue()).dateSettings.observe(
                this.getViewLifecycleOwner(), new PreviewObserver(this,2)
        );
        ((SettingsViewModel)this.viewModel.getValue()).analogSettings.observe(
                this.getViewLifecycleOwner(), new PreviewObserver(this,3)
        );
        ((SettingsViewModel)this.viewModel.getValue()).markerSettings.observe(
                this.getViewLifecycleOwner(), new PreviewObserver(this,4)
        );
        // Set in onViewCreated, which runs before onActivityCreated; if it were still null, the
        // throw below fires.
        final ImageViewModel viewModelImage = this.viewModelImage;
        if (viewModelImage != null) {
            viewModelImage.selectedImage.observe(
                    this.getViewLifecycleOwner(), new PreviewObserver(this,5)
            );
            final ImageViewModel viewModelImage2 = this.viewModelImage;
            if (viewModelImage2 != null) {
                viewModelImage2.images.observe(
                        this.getViewLifecycleOwner(), new PreviewObserver(this,6)
                );
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModelImage");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelImage");
        throw null;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onViewCreated, so the canvas receives the computed scale, not the 1.0
        // default.
        this.scale = ((float)this.requireContext().getResources().getDimension(R.dimen.width_watch) / this.referenceWidth);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Scoped to the activity, so the selected image and image list are shared beyond this
        // fragment.
        this.viewModelImage = (ImageViewModel)new ViewModelProvider(requireActivity).get(ImageViewModel.class);
        // Found directly on the passed view, not through the cache; fcPreview must be a FaceCanvas
        // or the cast throws ClassCastException.
        final View viewById = view.findViewById(R.id.fcPreview);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.fcPreview)");
        this.faceCanvas = (FaceCanvas)viewById;
        this.faceCanvas.setScale(this.scale);
        int i = 0;
        // Kept in id order, image1 to image9, so the list index matches each view's number minus
        // one; a missing id puts a null here, and setOnClickListener below would throw on it.
        this.imageViews = kotlin.collections.CollectionsKt.arrayListOf(new ImageView[] { (ImageView)this._$_findCachedViewById(R.id.image1), (ImageView)this._$_findCachedViewById(R.id.image2), (ImageView)this._$_findCachedViewById(R.id.image3), (ImageView)this._$_findCachedViewById(R.id.image4), (ImageView)this._$_findCachedViewById(R.id.image5), (ImageView)this._$_findCachedViewById(R.id.image6), (ImageView)this._$_findCachedViewById(R.id.image7), (ImageView)this._$_findCachedViewById(R.id.image8), (ImageView)this._$_findCachedViewById(R.id.image9) });
        for (Object next : this.imageViews) {
            final int n = i + 1;
            // i starts at 0 and rises by one per view, so this guards only against int overflow
            // and cannot fire with nine views; image1 gets index 0 and image9 gets index 8.
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((ImageView)next).setOnClickListener((View.OnClickListener)new ImageClickHandler(this, i, 1));
            i = n;
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

}
