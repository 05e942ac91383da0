/*
 * Collects and submits a withdrawal. initView creates the action sheet and requests the saved bank
 * data. On a 200 response, the saved card fills the form and city_id, and the bank names become
 * sheet buttons. The bank label opens the sheet, and a pick writes the chosen name into the label.
 * The city label starts the area picker, whose result sets city_id and the shown text. Submit
 * reads the trimmed fields into params and calls withdraw. Because params is shared, a city_id
 * from either source stays until submit.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.seller.bean.BankListRsp;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.ActionSheet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_withdraw)
public class WithdrawActivity extends BaseActivity {

    /**
     * Links the startActivityForResult call in onClick with the matching case in onActivityResult.
     */
    private static final int REQ_CODE_PCC = 101;  //省市区返回码


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.withdraw_edt_count)
    EditText mWithdrawEdtCount;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.edt_name)
    EditText mEdtName;
    @Bind(R.id.edt_card_num)
    EditText mEdtCardNum;
    @Bind(R.id.edt_card_branch)
    EditText mEdtCardBranch;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.edt_pwd)
    EditText mEdtPwd;
    @Bind(R.id.tv_textbtn)
    TextView mTvTextbtn;

    /**
     * Created once in initView; its buttons are added only when the bank list arrives.
     */
    private ActionSheet mSheet;

    /**
     * Stays null when the response holds no saved card, and the form is then left for the user to
     * fill.
     */
    private BankListRsp.DatasBean.CashInfoBean mCash_info;   //已经有的卡信息
    /**
     * A pick's index is used on this list, so its order must match the order of the sheet buttons.
     */
    private List<String> mBankList;

    /**
     * setBankInfo or onActivityResult put city_id, and doCommitData puts the rest; a later put
     * with the same key overwrites the earlier one.
     */
    private Map<String, String> params = new HashMap<>();   //提交数据的Map

    @Override
    protected void initView(View view) {
        mSheet = ActionSheet.createMenuSheet(mContext);

        toolbar.setTitle("提现");

        // Until this returns successfully, the sheet has no buttons at all, not even cancel.
        reqBankData();

    }

    private void reqBankData() {       //获取已经有的银行卡信息
        HttpData.getInstance().getBankList(new Observer<BankListRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(BankListRsp bankListRsp) {
                if (bankListRsp.getCode() == 200) {
                    mCash_info = bankListRsp.getDatas().getCash_info();
                    mBankList = bankListRsp.getDatas().getList();

                    setBankInfo();            //设置银行信息
                    // Buttons are appended, not replaced; reqBankData is called only from
                    // initView, so they are added once per screen.
                    initActionSheet();
                } else {
                    CustomToast.makeAndShow(bankListRsp.getError());
                }
            }
        });
    }

    private void initActionSheet() {
        // Adding in list order lets which be used directly as an index into mBankList.
        for (int i = 0; i < mBankList.size(); i++) {
            mSheet.addButton(mBankList.get(i));
        }

        mSheet.addCancelButton("取消");
    }

    private void setBankInfo() {
        if (mCash_info != null) {
            mTvBank.setText(mCash_info.getPdc_bank_name());
            mEdtName.setText(mCash_info.getPdc_member_name());
            mEdtCardNum.setText(mCash_info.getPdc_bank_no());
            mEdtCardBranch.setText(mCash_info.getPdc_kaihuhang());
            mTvCity.setText(mCash_info.getPdc_province_city());

            // The saved province-city text is used as city_id unchanged; a picked area replaces
            // it.
            params.put("city_id", mCash_info.getPdc_province_city());
        }
    }

    @OnClick({R.id.tv_bank, R.id.tv_city, R.id.tv_textbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank:
                // The listener is set again on each tap and replaces the previous one.
                mSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                    @Override
                    public void OnClick(View clickedView, int which) {
                        // Only the shown name changes; doCommitData reads it back from this label.
                        mTvBank.setText(mBankList.get(which));
                        mSheet.dismiss();
                    }
                });

                mSheet.show();
                break;
            case R.id.tv_city:
                Intent intent = new Intent(mContext, AreaPickActivity.class);
                startActivityForResult(intent, REQ_CODE_PCC);
                break;
            case R.id.tv_textbtn:
                doCommitData();
                break;
        }
    }

    private void doCommitData() {
        // Every value is trimmed and sent even when empty; the response's success flag reports
        // whether the server rejected it.
        String pwd = mEdtPwd.getText().toString().trim();
        String count = mWithdrawEdtCount.getText().toString().trim();
        String bank = mTvBank.getText().toString().trim();
        String name = mEdtName.getText().toString().trim();
        String cardNo = mEdtCardNum.getText().toString().trim();
        String cardBranch = mEdtCardBranch.getText().toString().trim();

        // city_id is not set here; it comes from the saved card or the area picker.
        params.put("bankName", bank);
        params.put("kaihuhang", cardBranch);
        params.put("creditName", name);
        params.put("bankCardNumber", cardNo);
        params.put("amount", count);
        params.put("password", pwd);

        HttpData.getInstance().withdraw(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(CommonRsp commonRsp) {

                // Only a success value of exactly "1" counts. The isEmpty check comes first, so
                // equals is never called on null. Otherwise the datas text is shown as the
                // message.
                if (!TextUtils.isEmpty(commonRsp.getSuccess()) && commonRsp.getSuccess().equals("1")) {
                    CustomToast.makeAndShowSuccess("提现成功!");
                    finish();
                } else {
                    CustomToast.makeAndShow(commonRsp.getDatas());
                }

            }
        }, params);
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns without changing city_id or the shown city.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_PCC:
                if (data != null) {
                    String area_pcc = data.getStringExtra("area_pcc"); //显示省市区三级地址
                    // Spaces are removed only from the parameter. For example, "Guangdong Shenzhen
                    // Nanshan" is sent as "GuangdongShenzhenNanshan" but still shown with its
                    // spaces.
                    params.put("city_id", area_pcc.replace(" ", ""));
                    mTvCity.setText(area_pcc);
                }
                break;
        }
    }

}
