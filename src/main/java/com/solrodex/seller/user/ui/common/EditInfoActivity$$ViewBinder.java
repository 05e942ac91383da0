/*
 * Connects EditInfoActivity to its layout by looking up the edt_content view, casting it into
 * mEdtContent, and clearing that field again on unbind; a missing id makes bind fail.
 */
package com.solrodex.seller.user.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_content, "field 'mEdtContent'");
    target.mEdtContent = finder.castView(view, R.id.edt_content, "field 'mEdtContent'");
  }

  @Override public void unbind(T target) {
    target.mEdtContent = null;
  }
}
