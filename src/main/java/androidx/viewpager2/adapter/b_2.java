package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's page-change callback on the face editor's pager (kind 2, target FaceSettingFragment).
 * The first commit holds no body for it, so it reacts to nothing.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
