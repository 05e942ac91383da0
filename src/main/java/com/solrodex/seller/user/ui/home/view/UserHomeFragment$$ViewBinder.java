/*
 * Binds four views from a home layout into the fragment's fields by id and routes clicks on the
 * more icon to the fragment's onClick; unbind clears the same four fields so the fragment stops
 * holding the views. findRequiredView throws if an id is absent from the source view.
 */
package com.solrodex.seller.user.ui.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class UserHomeFragment$$ViewBinder<T extends UserHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'mEdtSearch'");
    target.mEdtSearch = finder.castView(view, R.id.edt_search, "field 'mEdtSearch'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The message names both the field and onClick because this one view backs both of them.
    view = finder.findRequiredView(source, R.id.home_title_more, "field 'mHomeTitleMore' and method 'onClick'");
    target.mHomeTitleMore = finder.castView(view, R.id.home_title_more, "field 'mHomeTitleMore'");
    // Through DebouncingOnClickListener, rapid repeated taps reach onClick once instead of opening
    // several popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEdtSearch = null;
    target.mTitleBar = null;
    target.mHomeTitleMore = null;
  }
}
