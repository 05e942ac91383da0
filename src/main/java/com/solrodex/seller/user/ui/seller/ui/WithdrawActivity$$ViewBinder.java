/*
 * Binds the withdraw form's nine views into the activity's fields. The bank, city and submit
 * labels also send taps to the activity's single onClick handler. The text inputs get no listener;
 * their contents are read only when the form is submitted. bind needs every id present in the
 * source layout, and unbind nulls all nine fields.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class WithdrawActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.seller.ui.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.withdraw_edt_count, "field 'mWithdrawEdtCount'");
    target.mWithdrawEdtCount = finder.castView(view, R.id.withdraw_edt_count, "field 'mWithdrawEdtCount'");
    // The bank label is both stored, so it can show the chosen name, and made clickable, so it can
    // open the bank picker.
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank' and method 'onClick'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name, card number and branch inputs are only stored; they need no listener.
    view = finder.findRequiredView(source, R.id.edt_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edt_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.edt_card_num, "field 'mEdtCardNum'");
    target.mEdtCardNum = finder.castView(view, R.id.edt_card_num, "field 'mEdtCardNum'");
    view = finder.findRequiredView(source, R.id.edt_card_branch, "field 'mEdtCardBranch'");
    target.mEdtCardBranch = finder.castView(view, R.id.edt_card_branch, "field 'mEdtCardBranch'");
    // The city label is stored so a picked area can be shown in it, and a tap starts the area
    // picker.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'mEdtPwd'");
    target.mEdtPwd = finder.castView(view, R.id.edt_pwd, "field 'mEdtPwd'");
    // Tapping this label submits the form through onClick.
    view = finder.findRequiredView(source, R.id.tv_textbtn, "field 'mTvTextbtn' and method 'onClick'");
    target.mTvTextbtn = finder.castView(view, R.id.tv_textbtn, "field 'mTvTextbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The three click listeners stay on their views; only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mWithdrawEdtCount = null;
    target.mTvBank = null;
    target.mEdtName = null;
    target.mEdtCardNum = null;
    target.mEdtCardBranch = null;
    target.mTvCity = null;
    target.mEdtPwd = null;
    target.mTvTextbtn = null;
  }
}
