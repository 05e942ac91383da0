/*
 * Connects AllianPurseActivity to its layout: bind finds the toolbar and account text view by id
 * and casts them into the activity's fields. It also sends clicks on the title-bar right view to
 * the activity's onClick through a debouncing listener, and unbind nulls the two fields.
 */
package com.solrodex.seller.user.ui.allian;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class AllianPurseActivity$$ViewBinder<T extends AllianPurseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_accont, "field 'mTvAccont'");
    target.mTvAccont = finder.castView(view, R.id.tv_accont, "field 'mTvAccont'");
    // This view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvAccont = null;
  }
}
