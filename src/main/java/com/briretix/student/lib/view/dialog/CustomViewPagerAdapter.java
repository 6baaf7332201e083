/*
 * Feeds a list of fragments that already exist to a ViewPager2, and setData replaces the whole
 * list. Item ids come from each fragment's identity hash, so after the list changes the adapter
 * can tell which pages still exist and which must be created again.
 */
package com.briretix.student.lib.view.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPagerAdapter extends FragmentStateAdapter {

    private List<BaseFragment> mFragments = new ArrayList<>();

    public CustomViewPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        if(ObjectUtils.isOutOfBounds(mFragments,position)){
            return null;
        }
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments == null ? 0: mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // An identity hash lets the same fragment instance keep its id wherever it moves in the
        // list; containsItem uses the same scheme, otherwise the pager would drop pages that still
        // exist.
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

    public void setData(List<BaseFragment> fragments) {
        mFragments.clear();
        if (fragments != null) {
            mFragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }
}
