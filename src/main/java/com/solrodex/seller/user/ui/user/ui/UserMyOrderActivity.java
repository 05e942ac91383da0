/*
 * Shows the user's orders as five swipeable tabs, one per entry in mTitles. initView sets the
 * toolbar title and calls initFragments. That method builds one MyOrderFragment per title and
 * gives each its tab index under the key "args". It serves the fragments to the ViewPager through
 * a FragmentStatePagerAdapter whose count and titles also come from mTitles. The tab strip is
 * attached to the pager last.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.widget.PagerSlidingTabStripExtend;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
@LayoutResource(R.layout.activity_user_my_order)
public class UserMyOrderActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.search_edt)
    EditText mSearchEdt;
    @Bind(R.id.indicator)
    PagerSlidingTabStripExtend mIndicator;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    List<Fragment> mFragments = new ArrayList<>();
    private FragmentStatePagerAdapter mAdapter;
    /**
     * Each title's index is the "args" value of its fragment, so 0 is the first tab; adding a
     * title adds a page and a fragment.
     */
    private String[] mTitles = {"全部", "待付款 ", "待收货 ", "到店自提 " ,"待评价 "};

    private void initFragments() {
        // Clearing first keeps mFragments at five entries if this runs again.
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            Fragment fragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("args", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // getItem returns the fragment built in the loop instead of creating one. This works
        // because the loop runs over mTitles, so mFragments has exactly getCount entries.
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        mViewpager.setAdapter(mAdapter);
        // The pager opens on the first tab, index 0.
        mViewpager.setCurrentItem(0);
        mViewpager.setOffscreenPageLimit(0);
        mIndicator.setViewPager(mViewpager);
    }

    @Override
    protected void initView(View view) {

        toolbar.setTitle("我的订单");

        initFragments();
    }

    @Override
    protected void reloadData() {

    }


}
