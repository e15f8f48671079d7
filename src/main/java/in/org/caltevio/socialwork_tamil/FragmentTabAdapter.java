/*
 * Backs a pager's tabs with two parallel lists, one of fragments and one of titles, which addTab
 * and removeTab keep in step by index. Each change calls notifyDataSetChanged. getItemPosition
 * then gives POSITION_NONE for a fragment no longer listed, so its page is dropped, and gives its
 * current index for one that remains.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class FragmentTabAdapter extends FragmentPagerAdapter{

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        // Kept for removeTab, which takes the fragment out of this manager with its own
        // transaction.
        fragmentManager = supportFragmentManager;
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    public void addTab(Fragment frag, String title){
        fragments.add(frag);
        titles.add(title);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int pos){
        return titles.get(pos);
    }

    private FragmentManager fragmentManager;

    public void removeTab(int pos){

        titles.remove(pos);

        // The fragment is fetched before fragments.remove below, while pos still points at it.
        fragmentManager.beginTransaction()
                .remove(fragments.get(pos))
                .commit();

        fragments.remove(pos);

        notifyDataSetChanged();
    }


    // Keyed by the fragment, not its position, so that removing a tab leaves the others in place
    @Override
    public long getItemId(int pos) {
        return System.identityHashCode(fragments.get(pos));
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, after tab 1 of three is removed, the old tab 2 is found at index 1 and
        // moves there.
        int pos = fragments.indexOf(object);
        return pos >= 0 ? pos : POSITION_NONE;
    }

    @Override
    public int getCount(){
        return fragments.size();
    }
}
