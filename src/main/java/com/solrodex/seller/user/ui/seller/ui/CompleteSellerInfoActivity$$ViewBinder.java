/*
 * Connects the views of CompleteSellerInfoActivity's layout to its fields, and sends taps on nine
 * of them to its onclick method. bind looks up each view by id in source, casts it to the field's
 * type and stores it on the target. For each clickable view it also attaches a listener that
 * passes the tapped view to target.onclick, which switches on the view's id. unbind sets all 22
 * fields that bind filled back to null, so the activity stops holding the views.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.widget.SuperTextView;

/**
 * Bounded by CompleteSellerInfoActivity, so a subclass of the activity can be bound too. Every
 * field it writes must be visible from this package, not private.
 */
public class CompleteSellerInfoActivity$$ViewBinder<T extends CompleteSellerInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are found inside source. Every lookup is required, so the layout must
   * contain all 22 ids or bind stops at the first missing one. The quoted text names the field, or
   * the field and method, in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up first and then cast to the field's declared type. A view whose class
    // does not match the field, such as a TextView bound to an ImageView field, fails at the cast.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The view found here both fills mIvRight and receives the click listener below. The local
    // variable is reused for each id, so the listener must be attached before the next lookup
    // replaces it.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onclick'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // ButterKnife's debouncing listener ignores a tap that comes before the previous one has been
    // handled. This keeps a quick double tap from opening two sheets or sending the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view itself is passed on, so onclick's switch on getId chooses what the tap does.
        target.onclick(p0);
      }
    });
    // The area row opens the area picker through onclick. Its chosen text is shown on this same
    // view later.
    view = finder.findRequiredView(source, R.id.stv_p_c_c, "field 'mStvPCC' and method 'onclick'");
    target.mStvPCC = finder.castView(view, R.id.stv_p_c_c, "field 'mStvPCC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without a listener are only stored for reading or display: labels, input fields, the
    // scroll view and the five photo previews.
    view = finder.findRequiredView(source, R.id.text_real_name, "field 'mTextRealName'");
    target.mTextRealName = finder.castView(view, R.id.text_real_name, "field 'mTextRealName'");
    view = finder.findRequiredView(source, R.id.medt_name, "field 'mMedtName'");
    target.mMedtName = finder.castView(view, R.id.medt_name, "field 'mMedtName'");
    view = finder.findRequiredView(source, R.id.medt_phone, "field 'mMedtPhone'");
    target.mMedtPhone = finder.castView(view, R.id.medt_phone, "field 'mMedtPhone'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // Each "add" label opens a picker. The ImageView bound just after it is the preview that the
    // chosen photo is loaded into.
    view = finder.findRequiredView(source, R.id.tv_add_map_overlays, "field 'mTvAddMapOverlays' and method 'onclick'");
    target.mTvAddMapOverlays = finder.castView(view, R.id.tv_add_map_overlays, "field 'mTvAddMapOverlays'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shop_img, "field 'mTvAddShopImg' and method 'onclick'");
    target.mTvAddShopImg = finder.castView(view, R.id.tv_add_shop_img, "field 'mTvAddShopImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_img, "field 'mIvShopImg'");
    target.mIvShopImg = finder.castView(view, R.id.iv_shop_img, "field 'mIvShopImg'");
    view = finder.findRequiredView(source, R.id.tv_add_inner_img, "field 'mTvAddInnerImg' and method 'onclick'");
    target.mTvAddInnerImg = finder.castView(view, R.id.tv_add_inner_img, "field 'mTvAddInnerImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_inner_img, "field 'mIvInnerImg'");
    target.mIvInnerImg = finder.castView(view, R.id.iv_inner_img, "field 'mIvInnerImg'");
    view = finder.findRequiredView(source, R.id.tv_add_idcard, "field 'mTvAddIdcard' and method 'onclick'");
    target.mTvAddIdcard = finder.castView(view, R.id.tv_add_idcard, "field 'mTvAddIdcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard, "field 'mIvIdcard'");
    target.mIvIdcard = finder.castView(view, R.id.iv_idcard, "field 'mIvIdcard'");
    view = finder.findRequiredView(source, R.id.tv_add_licence_img, "field 'mTvAddLicenceImg' and method 'onclick'");
    target.mTvAddLicenceImg = finder.castView(view, R.id.tv_add_licence_img, "field 'mTvAddLicenceImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_licence_img, "field 'mIvLicenceImg'");
    target.mIvLicenceImg = finder.castView(view, R.id.iv_licence_img, "field 'mIvLicenceImg'");
    view = finder.findRequiredView(source, R.id.tv_add_other_img, "field 'mTvAddOtherImg' and method 'onclick'");
    target.mTvAddOtherImg = finder.castView(view, R.id.tv_add_other_img, "field 'mTvAddOtherImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_other_img, "field 'mIvOtherImg'");
    target.mIvOtherImg = finder.castView(view, R.id.iv_other_img, "field 'mIvOtherImg'");
    // A tap on submit leads onclick to build the request from the fields bound here and send it.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onclick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The last three fields are read as text when the form is submitted.
    view = finder.findRequiredView(source, R.id.edt_store_name, "field 'mEdtStoreName'");
    target.mEdtStoreName = finder.castView(view, R.id.edt_store_name, "field 'mEdtStoreName'");
    view = finder.findRequiredView(source, R.id.edt_store_addr, "field 'mEdtStoreAddr'");
    target.mEdtStoreAddr = finder.castView(view, R.id.edt_store_addr, "field 'mEdtStoreAddr'");
    view = finder.findRequiredView(source, R.id.medt_id_num, "field 'mMedtIdNum'");
    target.mMedtIdNum = finder.castView(view, R.id.medt_id_num, "field 'mMedtIdNum'");
  }

  /**
   * Clears the same 22 fields that bind assigned. Any field added to bind needs its matching null
   * here, or the activity keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mIvRight = null;
    target.mStvPCC = null;
    target.mTextRealName = null;
    target.mMedtName = null;
    target.mMedtPhone = null;
    target.mScrollView = null;
    target.mTvAddMapOverlays = null;
    target.mTvAddShopImg = null;
    target.mIvShopImg = null;
    target.mTvAddInnerImg = null;
    target.mIvInnerImg = null;
    target.mTvAddIdcard = null;
    target.mIvIdcard = null;
    target.mTvAddLicenceImg = null;
    target.mIvLicenceImg = null;
    target.mTvAddOtherImg = null;
    target.mIvOtherImg = null;
    target.mTvSubmit = null;
    target.mEdtStoreName = null;
    target.mEdtStoreAddr = null;
    target.mMedtIdNum = null;
  }
}
