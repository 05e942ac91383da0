/*
 * Shows one of three payment QR codes, chosen by the FLAG intent extra. initView picks that kind's
 * cached image URL and its act/op pair, and shows the cached image at once. When the network is
 * up, it asks the server for the current code. The reply's URL replaces the image and is saved
 * under the same kind's preference key, so the next visit starts from it. mFlag is what ties the
 * request, the cache key and the bottom link together.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.conf.Constants;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.ui.user.ui.UserScanPayActivity;
import com.solrodex.seller.user.utils.GlideUtils;
import com.solrodex.seller.user.utils.NetworkUtils;
import com.solrodex.seller.user.utils.SharePrefUtil;

import java.util.HashMap;

import rx.Observer;

@LayoutResource(R.layout.activity_qrcode)
public class PayQRCodeActiviy extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_bottom)
    TextView mTvBottom;
    @Bind(R.id.iv_qrcode)
    ImageView mIvQrcode;

    private int mFlag;//0商家二维码  1用户二维码 2联盟二维码
    HashMap<String, String> params = new HashMap<>();


    @Override
    protected void initView(View view) {
        toolbar.setTitle("收款码");

        // A missing extra gives 0. Any value other than 1 or 2 also takes the final else, as the
        // merchant code.
        mFlag = getIntent().getIntExtra(Constants.FLAG, 0);

        String url = SharePrefUtil.getString(Constants.QR_CODE_URL, "");
        //从缓存获取二维码url
        if (mFlag == 1) {
            url = SharePrefUtil.getString(Constants.QR_CODE_URL_USER, "");
            params.put("act", "member_index");
            params.put("op", "QRcode_sfm");
            // Only the user code shows the bottom link to UserScanPayActivity.
            setViewVisible(mTvBottom);

        } else if (mFlag == 2) {
            url = SharePrefUtil.getString(Constants.QR_CODE_URL_ALLIAN, "");
            params.put("act", "seller_store");
            params.put("op", "QRcode_joinin");

        } else {
            url = SharePrefUtil.getString(Constants.QR_CODE_URL, "");
            params.put("act", "seller_store");
            params.put("op", "QRcode_pay");
        }

        // 先加载缓存
        GlideUtils.loadImageViewDiskCache(mContext, url, mIvQrcode);

        //网络访问获取收款码
        if (NetworkUtils.isConnected()) {
            displayQrcode();
        }

        mTvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UserScanPayActivity.class);
            }
        });

    }


    @Override
    protected void reloadData() {

    }


    private void displayQrcode() {
        HttpData.getInstance().getSellerQrcode(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so the cached image stays on screen.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonRsp commonRsp) {
                String url = commonRsp.getUrl();
                GlideUtils.loadImageView(mContext, url, mIvQrcode);//显示二维码
                // The same mFlag picks the key. For example, flag 2 stores the new URL under
                // QR_CODE_URL_ALLIAN, the key its branch in initView reads.
                if (mFlag == 1) {
                    SharePrefUtil.putString(Constants.QR_CODE_URL_USER, url);
                } else if (mFlag == 2) {
                    SharePrefUtil.putString(Constants.QR_CODE_URL_ALLIAN, url);
                } else {
                    SharePrefUtil.putString(Constants.QR_CODE_URL, url);
                }

            }
        }, params);
    }
}
