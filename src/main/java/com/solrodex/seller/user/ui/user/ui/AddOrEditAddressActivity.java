/*
 * A single screen both adds and edits a delivery address, depending on the "flag" extra. The
 * shared params map collects the region keys, either from the edited item in initView or from the
 * area picker result in onActivityResult. When the bottom button is pressed, the name, phone and
 * detail text are added to that map and the whole map is sent through the add or the update call.
 * In add mode the region keys are only present if a pick was returned before saving. Both calls
 * show a toast and finish the activity on success, and on error they show the message and stay
 * open.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.ui.seller.ui.AreaPickActivity;
import com.solrodex.seller.user.ui.user.bean.AddrRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.SuperTextView;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_addr_add)
public class AddOrEditAddressActivity extends BaseActivity implements SuperTextView.OnSwitchCheckedChangeListener {
    /**
     * The same code is used to start the picker and to recognise its result in onActivityResult.
     */
    private static final int REQ_CODE_PCC = 101;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.edt_name)
    EditText mEdtName;
    @Bind(R.id.edt_phone)
    EditText mEdtPhone;
    @Bind(R.id.edt_pcc)
    TextView mEdtPcc;
    @Bind(R.id.edt_detail)
    EditText mEdtDetail;
    @Bind(R.id.stv_default)
    SuperTextView mStvDefault;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    // 1 when editing an existing address passed in as "item"
    private int mFlag;

    /**
     * A missing "flag" extra reads as 0, which means add mode. In edit mode the form is filled
     * from the item, and params is seeded with its region and address_id, so an update without a
     * new pick still sends the old region.
     */
    @Override
    protected void initView(View view) {
        toolbar.setTitle("添加地址");
        mFlag = getIntent().getIntExtra("flag", 0);
        if (mFlag == 1) {
            toolbar.setTitle("编辑地址");
            // This cast expects the "item" extra to be an AddressListBean; AddrListActivity puts
            // it in the same bundle as flag 1.
            AddrRsp.AddressListBean bean = (AddrRsp.AddressListBean) getIntent().getSerializableExtra("item");
            mEdtName.append(bean.getTrue_name());
            mEdtPhone.append(bean.getMob_phone());
            mEdtPcc.append(bean.getArea_info());
            mEdtDetail.append(bean.getAddress());
            params.put("city_id", bean.getCity_id());
            params.put("area_id", bean.getArea_id());
            params.put("area_info", bean.getArea_info());
            params.put("address_id",bean.getAddress_id());

        }
    }

    @Override
    protected void reloadData() {

    }


    /**
     * One handler serves all three bound ids and picks the action from the clicked view's id.
     */
    @OnClick({R.id.edt_pcc, R.id.stv_default, R.id.bottom_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.edt_pcc:
                Intent intent = new Intent(mContext, AreaPickActivity.class);
                startActivityForResult(intent, REQ_CODE_PCC);
                break;
            case R.id.stv_default:
                doSetDefault();
                break;
            case R.id.bottom_btn:
                // mFlag, read once in initView, decides whether the bottom button updates or
                // creates the address.
                if (mFlag == 1) {
                    doUpdate();
                } else {
                    doSaveAddress();
                }
                break;
        }
    }

    /**
     * The trimmed form text is written into params, replacing any earlier values, and sent
     * together with the region keys and address_id already stored there. Fields left empty are
     * sent as empty strings.
     */
    private void doUpdate() {

        String name = mEdtName.getText().toString().trim();
        String phone = mEdtPhone.getText().toString().trim();
        String detail = mEdtDetail.getText().toString().trim();
        params.put("true_name", name);
        params.put("mob_phone", phone);
        params.put("address", detail);
        HttpData.getInstance().updateAddress(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(CommonRsp commonRsp) {
                CustomToast.makeAndShowSuccess("编辑成功");
                AddOrEditAddressActivity.this.finish();
            }
        }, params);
    }

    private void doSetDefault() {

    }

    /**
     * This map lives as long as the activity and is shared by initView, onActivityResult and both
     * send methods. A failed attempt leaves its keys in place, and the next attempt overwrites
     * them.
     */
    Map<String, String> params = new HashMap<>();

    /**
     * The same map-filling steps as doUpdate, but sent through AddAddress. In add mode address_id
     * is never put, because only the flag 1 branch of initView sets it.
     */
    private void doSaveAddress() {
        String name = mEdtName.getText().toString().trim();
        String phone = mEdtPhone.getText().toString().trim();
        String detail = mEdtDetail.getText().toString().trim();
        params.put("true_name", name);
        params.put("mob_phone", phone);
        params.put("address", detail);
        HttpData.getInstance().AddAddress(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(CommonRsp commonRsp) {
                CustomToast.makeAndShowSuccess("保存成功");
                finish();
            }
        }, params);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the area picker that carries data is used. A cancelled pick keeps
        // the region shown before.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_PCC && data != null) {
            String countyID = data.getStringExtra("area_id");
            String cityId = data.getStringExtra("city_id");
            // The picker's "area_pcc" text is stored under area_info and also shown in the region
            // field, so what the user sees matches what is sent.
            String pcc = data.getStringExtra("area_pcc");
            params.put("city_id", cityId);
            params.put("area_id", countyID);
            params.put("area_info", pcc);
            mEdtPcc.setText(pcc);
        }
    }
}
