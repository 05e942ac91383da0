/*
 * Connects ChangePwdActivity to its layout: bind looks up ten views by id and casts each into the
 * matching activity field. For the SMS button, the next-step button and the final submit button it
 * also attaches a debouncing listener that forwards to the activity's single onClick, which tells
 * them apart by view id. unbind nulls the same ten fields.
 */
package com.solrodex.seller.user.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the given description in its message, if the id is absent from
    // the layout, so every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.medt_code, "field 'mMedtCode'");
    target.mMedtCode = finder.castView(view, R.id.medt_code, "field 'mMedtCode'");
    // The same local view is reused for each lookup, so a listener has to be set before the next
    // findRequiredView overwrites it.
    view = finder.findRequiredView(source, R.id.tv_sms_btn, "field 'mTvSmsBtn' and method 'onClick'");
    target.mTvSmsBtn = finder.castView(view, R.id.tv_sms_btn, "field 'mTvSmsBtn'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          // The debouncing listener ignores further taps until the main thread runs its re-enable,
          // so a quick double tap triggers one onClick.
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_code_layout, "field 'mLlCodeLayout'");
    target.mLlCodeLayout = finder.castView(view, R.id.ll_code_layout, "field 'mLlCodeLayout'");
    view = finder.findRequiredView(source, R.id.medt_pwd, "field 'mMedtPwd'");
    target.mMedtPwd = finder.castView(view, R.id.medt_pwd, "field 'mMedtPwd'");
    view = finder.findRequiredView(source, R.id.medt_pwd_confirm, "field 'mMedtPwdConfirm'");
    target.mMedtPwdConfirm = finder.castView(view, R.id.medt_pwd_confirm, "field 'mMedtPwdConfirm'");
    view = finder.findRequiredView(source, R.id.ll_pwd_layout, "field 'mLlPwdLayout'");
    target.mLlPwdLayout = finder.castView(view, R.id.ll_pwd_layout, "field 'mLlPwdLayout'");
    view = finder.findRequiredView(source, R.id.tv_login_next, "field 'mTvLoginNext' and method 'onClick'");
    target.mTvLoginNext = finder.castView(view, R.id.tv_login_next, "field 'mTvLoginNext'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleText = null;
    target.mMedtCode = null;
    target.mTvSmsBtn = null;
    target.mLlCodeLayout = null;
    target.mMedtPwd = null;
    target.mMedtPwdConfirm = null;
    target.mLlPwdLayout = null;
    target.mTvLoginNext = null;
    target.mTvLogin = null;
  }
}
