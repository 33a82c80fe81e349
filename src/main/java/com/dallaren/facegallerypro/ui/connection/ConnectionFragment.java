/*
 * Shows the connection layout as a BaseFragment screen, supplying only its layout id through
 * getLayoutResId and emptying its view cache whenever the view is destroyed.
 */
package com.dallaren.facegallerypro.ui.connection;

import android.os.Bundle;
import android.view.View;

import com.dallaren.facegallerypro.R;
import com.dallaren.facegallerypro.common.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ConnectionFragment extends BaseFragment {

    /**
     * Holds id-to-view entries; clearViewCache empties it on each onDestroyView so a later view
     * never reuses old ones.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public int getLayoutResId() {
        return R.layout.connection_fragment;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
