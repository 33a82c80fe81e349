/*
 * Supplies pages to a ViewPager2 from a list of fragments kept in insertion order, so position n
 * shows the nth fragment added.
 */
package garranor.handlers;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dallaren.facegallerypro.common.base.BaseFragment;

import java.util.ArrayList;

public final class FacePagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments = new ArrayList();

    public FacePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one. The position must be below
        // getItemCount.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    public final void addFragment(BaseFragment baseFragment) {
        // No change notification is sent here.
        this.fragments.add(baseFragment);
    }
}
