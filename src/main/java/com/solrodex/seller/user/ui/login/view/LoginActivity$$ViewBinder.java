/*
 * Wires LoginActivity's views. bind looks up each required view by id in source and casts it into
 * the matching field of target. Four of those views also get a debouncing click listener that
 * forwards to target.onClick, and unbind clears all the fields again. The local view is reused
 * after each cast, so the listener lands on the same view the field holds. The quoted descriptions
 * name the field or method in the error ButterKnife raises when an id is missing from the layout.
 */
package com.solrodex.seller.user.ui.login.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent rather than returning null, so castView
        // always receives a real view.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.medt_phone, "field 'mMedtPhone'");
        target.mMedtPhone = finder.castView(view, R.id.medt_phone, "field 'mMedtPhone'");
        view = finder.findRequiredView(source, R.id.tv_sms_btn, "field 'mTvSmsBtn' and method 'onClick'");
        target.mTvSmsBtn = finder.castView(view, R.id.tv_sms_btn, "field 'mTvSmsBtn'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so rapid taps on the code button are not all forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.medt_code, "field 'mMedtCode'");
        target.mMedtCode = finder.castView(view, R.id.medt_code, "field 'mMedtCode'");
        view = finder.findRequiredView(source, R.id.medt_pwd, "field 'mMedtPwd'");
        target.mMedtPwd = finder.castView(view, R.id.medt_pwd, "field 'mMedtPwd'");
        view = finder.findRequiredView(source, R.id.medt_pwd_confirm, "field 'mMedtPwdConfirm'");
        target.mMedtPwdConfirm = finder.castView(view, R.id.medt_pwd_confirm, "field 'mMedtPwdConfirm'");
        view = finder.findRequiredView(source, R.id.ll_pwd_layout, "field 'mLlPwdLayout'");
        target.mLlPwdLayout = finder.castView(view, R.id.ll_pwd_layout, "field 'mLlPwdLayout'");
        // The action button, the register link and the login-type link all share the same onClick,
        // which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'onClick'");
        target.mTvToRegister = finder.castView(view, R.id.tv_to_register, "field 'mTvToRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.tv_login_type, "field 'mTvLoginType' and method 'onClick'");
        target.mTvLoginType = finder.castView(view, R.id.tv_login_type, "field 'mTvLoginType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener is attached here; LoginActivity sets the spinner's items and selection
        // listener itself.
        view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
        target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    }

    /**
     * Nulls every field bound above.
     */
    @Override
    public void unbind(T target) {
        // Once this field is cleared, LoginActivity's countdown timer sees a null mTvSmsBtn and
        // skips its update.
        target.mToolbar = null;
        target.mMedtPhone = null;
        target.mTvSmsBtn = null;
        target.mMedtCode = null;
        target.mMedtPwd = null;
        target.mMedtPwdConfirm = null;
        target.mLlPwdLayout = null;
        target.mTvLogin = null;
        target.mTvToRegister = null;
        target.mTitleText = null;
        target.mTvLoginType = null;
        target.mSpinner = null;
    }
}
