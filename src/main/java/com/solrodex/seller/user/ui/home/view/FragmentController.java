package com.solrodex.seller.user.ui.home.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.solrodex.seller.user.ui.allian.AllianHomeFragment;
import com.solrodex.seller.user.ui.seller.ui.SellerHomeFragment;
import com.solrodex.seller.user.ui.user.ui.NearByShopFragment;
import com.solrodex.seller.user.ui.user.ui.UserMyFragment;
import com.solrodex.seller.user.utils.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the home pages of the logged-in role and shows one of them in the container. A member has
 * five pages behind the bottom tabs; a seller and an alliance partner have page 0 alone.
 */
public class FragmentController {

    private static FragmentController sController;
    private final FragmentActivity mActivity;
    private final int mContainerId;
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments = new ArrayList<>();

    /**
     * One controller per home screen: a new activity gets a new one.
     */
    public static FragmentController getInstance(FragmentActivity activity, int containerId) {
        if (sController == null || sController.mActivity != activity) {
            sController = new FragmentController(activity, containerId);
        }
        return sController;
    }

    private FragmentController(FragmentActivity activity, int containerId) {
        mActivity = activity;
        mContainerId = containerId;
        mFragmentManager = activity.getSupportFragmentManager();
        if (Global.isUser()) {
            mFragments.add(new UserHomeFragment());
            mFragments.add(new ZBFragment());
            mFragments.add(new DiscoverFragment());
            mFragments.add(new NearByShopFragment());
            mFragments.add(new UserMyFragment());
        } else if (Global.isSeller()) {
            mFragments.add(new SellerHomeFragment());
        } else {
            mFragments.add(new AllianHomeFragment());
        }
    }

    /**
     * Adds the page on its first showing, so a page loads its data only once it is opened.
     */
    public void showFragment(int index) {
        Fragment page = mFragments.get(index);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (!page.isAdded()) {
            ft.add(mContainerId, page);
        }
        for (Fragment fragment : mFragments) {
            if (fragment != page && fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.show(page).commitNow();
    }

    public static void onDestroy() {
        sController = null;
    }
}
