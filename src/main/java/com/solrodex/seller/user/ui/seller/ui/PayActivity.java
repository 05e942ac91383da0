/*
 * Lets the user enter an amount and top up the balance through WeChat Pay. A tap on the bottom
 * button reads the amount and sends it with the recharge act and op to HttpData.getPrepayInfo. The
 * returned order fields are copied into a WeixinPayEntry.WeixinPayModel, which is handed to the
 * shared WeixinPayEntry after listener is registered on it. listener turns the result code into a
 * toast and closes the screen on success. wxPay relies on mWeixinPayEntry, which only initView
 * sets.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.pay.PayEntry;
import com.solrodex.seller.user.pay.WeixinPayEntry;
import com.solrodex.seller.user.ui.user.bean.PayModel;
import com.solrodex.seller.user.utils.CustomToast;

import java.util.HashMap;

import rx.Observer;

@LayoutResource(R.layout.activity_pay)
public class PayActivity extends BaseActivity {


    private IWXAPI api;

    /**
     * 微信支付
     */
    private WeixinPayEntry mWeixinPayEntry;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.edt_content)
    EditText mEdtContent;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    @Bind(R.id.text)
    TextView mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView(View view) {
        // Creates the WeChat SDK handle for this context and registers the app id with it before
        // any payment is started.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        toolbar.setTitle("充值");

        mWeixinPayEntry = WeixinPayEntry.getInstance();
        initData();

    }

    @Override
    protected void reloadData() {

    }


    @OnClick(R.id.bottom_btn)
    public void onClick(View view) {
        getPrepayInfo();
    }


    private void initData() {

    }

    /**
     * This map is kept across clicks. Each request puts the same three keys, so put replaces the
     * last amount rather than adding a second entry.
     */
    HashMap<String, String> params = new HashMap<>();

    private void getPrepayInfo() {
        // trim makes input of only spaces count as empty: "  " becomes "" and shows the prompt
        // instead of sending a request. The amount is sent as typed text and is not parsed here.
        String ammount = mEdtContent.getText().toString().trim();

        if (TextUtils.isEmpty(ammount)) {
            CustomToast.makeAndShow("请输入金额!");
        } else {
            params.put("act", "recharge_app");
            params.put("op", "recharge_wxpay");
            params.put("amount", ammount);
            // onCompleted does nothing. onError shows only the exception message, and no payment
            // is started.
            HttpData.getInstance().getPrepayInfo(new Observer<PayModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    CustomToast.makeAndShow(e.getMessage());
                }

                @Override
                public void onNext(PayModel payModel) {

                    // The parsed prepay order (PayModel.toString()) is shown before the payment is
                    // started.
                    mText.setText(payModel.toString());


                    WeixinPayEntry.WeixinPayModel prePay = new WeixinPayEntry.WeixinPayModel();
                    prePay.appid = payModel.getAppid();
                    prePay.packageValue = payModel.getPackageX();
                    prePay.partnerid = payModel.getPartnerid();
                    // The empty-string concatenation turns the timestamp into a String whatever
                    // type the getter returns, e.g. 1500 becomes "1500".
                    prePay.timestamp = "" + payModel.getTimestamp();
                    prePay.prepayid = payModel.getPrepayid();
                    prePay.sign = payModel.getSign();
                    prePay.noncestr = payModel.getNoncestr();

                    wxPay(prePay);
                }
            }, params);
        }


    }


    /**
     * 微信支付回调
     */
    PayEntry.OnPayListener listener = new PayEntry.OnPayListener() {
        @Override
        public void onPayResult(int type, int errCode, String resultInfo) {
            // 0 is success, which also closes the screen. Any code other than the three cases
            // falls through the switch and shows no message.
            switch (errCode) {
                case 0:
                    CustomToast.makeAndShow("支付成功");
                    finish();
                    break;
                case PayResp.ERR_COMM:
                    CustomToast.makeAndShow("支付失败");
                    break;
                case PayResp.ERR_USER_CANCEL:
                    CustomToast.makeAndShow("支付取消");
                    break;
            }
        }
    };


    /**
     * 微信支付
     *
     * @param prePay
     */
    private void wxPay(final WeixinPayEntry.WeixinPayModel prePay) {
        // The listener is registered before the model is set and pay is called, so the result of
        // this payment has somewhere to go.
        mWeixinPayEntry.registerListener(listener);
        mWeixinPayEntry.setModel(prePay);
        mWeixinPayEntry.pay();
    }
}
