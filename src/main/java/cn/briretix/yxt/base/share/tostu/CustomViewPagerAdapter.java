/*
 * Feeds a ViewPager2 with the fragment instances given to setData, which replaces the whole list
 * and redraws. Each item id is the identity hash of its fragment instance, and containsItem
 * searches the current list for that id. This lets the pager tell whether a fragment it created
 * earlier is still present after the list changes.
 */
package cn.briretix.yxt.base.share.tostu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.briretix.yxt.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();

    public CustomViewPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        // A position outside the list yields null instead of throwing.
        return ObjectUtils.isOutOfBounds(mFragments, position) ? null : mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : mFragments) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }

    public void setData(List<? extends Fragment> data) {
        mFragments.clear();
        if (data != null) {
            mFragments.addAll(data);
        }
        notifyDataSetChanged();
    }
}
