package callbacks;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's page-change callback on the face editor's pager (kind 2, target FaceSettingFragment).
 * It has no body, so it reacts to nothing.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * kind and target are only stored, because no callback method is overridden to use them.
     */
    public final int kind;
    public final Object target;

    public PageChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
