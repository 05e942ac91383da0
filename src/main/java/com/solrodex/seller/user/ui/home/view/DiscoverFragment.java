/*
 * Supplies only its layout through the annotation; reloadData and initView do nothing.
 */
package com.solrodex.seller.user.ui.home.view;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseFragment;

@LayoutResource(R.layout.fragment_kotlin)
public class DiscoverFragment extends BaseFragment {
    @Override
    protected void reloadData() {

    }

    @Override
    protected void initView() {

    }
}
