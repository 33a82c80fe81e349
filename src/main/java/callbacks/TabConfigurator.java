/*
 * Names each tab in a TabLayoutMediator setup after the string at the same position in the target
 * fragment's tabTitles.
 */
package callbacks;

import com.dallaren.facegallerypro.ui.face.FaceSettingFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab set-up for TabLayoutMediator; kind 14 titles each tab from FaceSettingFragment.tabTitles.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public TabConfigurator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // With only a default branch, every kind takes this path, so target must be a
        // FaceSettingFragment and position must be a valid index into tabTitles.
        switch (this.kind) {
            default:
                tab.setText((CharSequence) ((FaceSettingFragment) this.target).tabTitles.get(position));
        }
    }
}
