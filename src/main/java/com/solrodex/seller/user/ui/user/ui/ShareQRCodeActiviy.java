/*
 * Shows the user's invite QR code image. initView reads an image address saved in shared
 * preferences. If none is saved, displayQrcode asks the server for the member record, shows its
 * image and saves the address. Later visits then load the saved address through the disk-cache
 * loader without asking the server again.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.user.bean.MemberInfo;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.GlideUtils;
import com.solrodex.seller.user.utils.SharePrefUtil;

import java.util.HashMap;

import rx.Observer;

@LayoutResource(R.layout.activity_qrcode)
public class ShareQRCodeActiviy extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_qrcode)
    ImageView mIvQrcode;
    /**
     * Request parameters for the QR-code call; initView fills them before displayQrcode sends
     * them.
     */
    HashMap<String, String> params = new HashMap<>();
    private int mFlag;

    @Override
    protected void initView(View view) {
        toolbar.setTitle("我的分享码");
        String url = SharePrefUtil.getString("url_share","");
        params.put("act","member_invite");
        params.put("id", AccountManager.getInstance().getUserId());

        // TextUtils.isEmpty covers both the empty default and a null result, so either case
        // triggers the server request.
        if (TextUtils.isEmpty(url)) {
            displayQrcode();
        } else {
            GlideUtils.loadImageViewDiskCache(mContext, url, mIvQrcode);
        }
    }

    @Override
    protected void reloadData() {

    }


    /**
     * 获取分享码
     */
    private void displayQrcode() {
        HttpData.getInstance().getShareQRCode(new Observer<MemberInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the image empty and only shows the error message as a
                // toast.
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(MemberInfo rsp) {
                String url = rsp.getMember_info().getMyurl_src();
                GlideUtils.loadImageView(mContext, url, mIvQrcode);
                SharePrefUtil.putString("url_share",url);
            }
        }, params);
    }
}
