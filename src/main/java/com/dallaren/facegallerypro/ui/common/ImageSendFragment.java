/*
 * Full-screen, titleless dialog that shows image-sending progress and switches to a finished state
 * when a file-success event arrives on the default EventBus. It subscribes in onCreate and
 * unsubscribes in onDestroy, so events reach it for the whole fragment lifetime, including times
 * when no view exists. onMessageEvent updates views through findCachedView and then starts a
 * delayed dismiss task. The finish button passes its clicks to ClickListener with code 2.
 */
package com.dallaren.facegallerypro.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.gallery.tasks.ClickListener;
import app.gallery.tasks.DismissDelayCoroutine;

import com.dallaren.facegallerypro.R;
import com.dallaren.facegallerypro.services.ConstanstServices;
import com.dallaren.facegallerypro.services.MessageEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ImageSendFragment extends DialogFragment {
    public static final int defaultCode = 0;
    public final LinkedHashMap viewCache;

    @Override
    public final int getTheme() {
        // Overriding the theme makes the dialog window use the full-screen style instead of the
        // default dialog look.
        return R.style.AppTheme_Fullscreen;
    }

    public ImageSendFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Returns the view with this id under the current fragment view and caches hits. It returns
     * null when there is no view yet or the id is absent. Misses are not cached, so a later call
     * searches again.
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration and the unregistration in onDestroy must stay paired, since EventBus
        // throws when the same object registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.image_send_fragment, container, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops findCachedView from handing out views of a destroyed
        // layout after the view is recreated.
        this.viewCache.clear();
    }

    /**
     * MAIN delivery runs this on the UI thread, which the view updates below require.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(MessageEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getType() == ConstanstServices.getEVENT_FILE_SUCCESS()) {
            ((ImageView)this.findCachedView(R.id.iv_sending)).setImageResource(R.drawable.ic_baseline_done_96);
            ((TextView)this.findCachedView(R.id.tv_image_sending)).setText((CharSequence)"Sent Photo Completely");
            ((TextView)this.findCachedView(R.id.tv_info_success)).setVisibility(View.VISIBLE);
            ((LinearLayoutCompat)this.findCachedView(R.id.ll_finish)).setVisibility(View.VISIBLE);
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            DismissDelayCoroutine dismissTask = new DismissDelayCoroutine(this);
            // launchWhenStarted runs the dismiss task only while the fragment is at least started
            // and suspends it otherwise.
            scope.launchWhenStarted(dismissTask);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Button)this.findCachedView(R.id.btn_finish)).setOnClickListener(new ClickListener(2, this));
    }

}
