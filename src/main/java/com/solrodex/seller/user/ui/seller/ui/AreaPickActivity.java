/*
 * Lets the user pick a province, then a city, then a county or district from three side-by-side
 * lists, and returns the choice to the calling screen. Start-up fills the province list. A tap on
 * a row asks the server for that area's children and loads them into the next column. Every
 * request goes through one shared parameter map whose area_id entry is overwritten per call. Each
 * level keeps a highlighted row position plus a name, and lower levels also keep an id. A tap at a
 * higher level resets the levels below it. Confirm packs the ids and names into the result intent
 * and closes the screen.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.seller.bean.AreaRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.UIUtil;
import com.solrodex.seller.user.utils.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 省市区
 */
@LayoutResource(R.layout.activity_area_picker)
public class AreaPickActivity extends BaseActivity {
    private static final String TAG="AreaPickActivity";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * act, op and key are set once in initView, and only area_id changes between requests. Each
     * request builds its own observer, so a reply is routed by the method that sent it, not by the
     * map.
     */
    Map<String, String> areaReq = new HashMap<>();
    @Bind(R.id.recycler_view_pro)
    RecyclerView mRecyclerViewPro;
    @Bind(R.id.recycler_view_city)
    RecyclerView mRecyclerViewCity;
    @Bind(R.id.recycler_view_county)
    RecyclerView mRecyclerViewCounty;
    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;
    private CountyAdapter mCountyAdapter;

    /**
     * The area_id of the tapped county, returned as area_id. It is reset to null whenever a
     * province or city is tapped.
     */
    private String mResultId;
    /**
     * Row positions of the current choice at each level; -1 means no choice. Each adapter's
     * convert compares its row position with one of these to pick the text colour.
     */
    private int mProPosition=-1;
    private int mCityPosition=-1;
    private int mCountyPosition=-1;
    /**
     * These names are joined with spaces in onclick. A null name becomes the text "null", so a
     * province-only pick gives "A null null".
     */
    private String mCity;
    private String mProvice;
    private String mCounty;
    private String mCityId;
    private int mFlag;

    @Override
    protected void initView(View mView) {
        toolbar.setTitle("选择地址");
        // The adapters start with no rows; rows appear when a reply calls setNewData.
        mProvinceAdapter = new ProvinceAdapter(R.layout.item_area_picker, null);
        mCityAdapter = new CityAdapter(R.layout.item_area_picker, null);
        mCountyAdapter = new CountyAdapter(R.layout.item_area_picker, null);
        mRecyclerViewPro.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewCity.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewCounty.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewPro.setAdapter(mProvinceAdapter);
        mRecyclerViewCity.setAdapter(mCityAdapter);
        mRecyclerViewCounty.setAdapter(mCountyAdapter);
        // mTokenKey is read here once, so every later request sends the value it held when
        // initView ran.
        areaReq.put("act", "area");
        areaReq.put("op", "area_list");
        areaReq.put("key", mTokenKey);

        // Fills the province column. Its reply always goes to mProvinceAdapter.
        reqData("");
        initListener();
    }

    @Override
    protected void reloadData() {

    }

    /**
     * Confirm works at any stage of picking, and each extra carries whatever the fields hold at
     * the moment of the tap.
     */
    @OnClick(R.id.tv_confirm)
    public  void  onclick(View view){
        Intent it = new Intent();
        it.putExtra("city_id",mCityId);
        it.putExtra("area_id", mResultId);
        it.putExtra("area_pcc",mProvice+" "+mCity+" "+mCounty);
        // city_id and area_id are null here if no city or county was tapped under the current
        // province and city.
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    private void initListener() {
        // Province taps drive the whole chain: they load cities, and they clear the county column
        // and all city and county state.
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击省
                AreaRsp.AreaListBean item = (AreaRsp.AreaListBean) adapter.getItem(position);
                // The city request is sent before the state below is reset. The reply arrives
                // later through the observer and only replaces the city adapter's data.
                reqCityData(item.getArea_id());
                mProPosition=position;
                // The full refresh re-runs convert on every row, so the old row loses app_color
                // and the newly tapped row gains it.
                mProvinceAdapter.notifyDataSetChanged();
                // The county rows belong to a city of the previous province, so they are emptied
                // at once rather than waiting for a new city tap.
                mCountyAdapter.setNewData(new ArrayList<>());
                mCountyAdapter.notifyDataSetChanged();
                // A new province invalidates the lower choices. -1 matches no row, so nothing
                // stays highlighted, and the city and county picked under the old one are dropped.
                mCityPosition=-1;
                mCountyPosition=-1;
                mCityId=null;
                mCity=null;
                mResultId=null;
                mCounty=null;

                mProvice=item.getArea_name();
            }
        });

        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击城市
                AreaRsp.AreaListBean item = (AreaRsp.AreaListBean) adapter.getItem(position);
                // This loads the county column for the tapped city. The city's own id and name are
                // kept below for the result.
                reqCountyData(item.getArea_id());
                mCityPosition=position;
                mCityAdapter.notifyDataSetChanged();
                // The county column gets new data from the request above. Its old highlight and
                // the county picked under the old city must not carry over.
                mCountyPosition=-1;
                mResultId=null;
                mCounty=null;
                mCityId = item.getArea_id();
                mCity=item.getArea_name();

            }
        });

        mCountyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the refresh so that convert sees the new value
                // when it redraws.
                mCountyPosition=position;
                //选中的县区
                mCountyAdapter.notifyDataSetChanged();
                AreaRsp.AreaListBean item = (AreaRsp.AreaListBean) adapter.getItem(position);
                // Only a county tap sets the id that is returned as area_id.
                mResultId = item.getArea_id();
                mCounty=item.getArea_name();
            }
        });

    }

    /**
     * Puts the given id into the shared map and loads the reply into the province column, whatever
     * id is passed.
     */
    private void reqData(String area_id) {
        areaReq.put("area_id", area_id);
        HttpData.getInstance().getAddrAreaList(new Observer<AreaRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the exception message is shown as a toast, and the column keeps the
                // rows it already had.
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(AreaRsp rsp) {
                List<AreaRsp.AreaListBean> area_list = rsp.getArea_list();
                ULog.d(TAG, area_list.get(0).getArea_name());
                // setNewData replaces the adapter's list with the reply, so rows from an earlier
                // load do not stay.
                mProvinceAdapter.setNewData(area_list);
            }
        }, areaReq);
    }

    /**
     * Same request as reqData with a province id, but the reply fills the city column.
     */
    private void reqCityData(String province_id) {
        areaReq.put("area_id", province_id);
        HttpData.getInstance().getAddrAreaList(new Observer<AreaRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(AreaRsp rsp) {
                List<AreaRsp.AreaListBean> area_list = rsp.getArea_list();
                ULog.d(TAG, area_list.get(0).getArea_name());
                mCityAdapter.setNewData(area_list);
            }
        }, areaReq);
    }

    /**
     * Same request again with a city id; the reply fills the county column, and nothing is logged.
     */
    private void reqCountyData(String city_id) {
        areaReq.put("area_id", city_id);
        HttpData.getInstance().getAddrAreaList(new Observer<AreaRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(AreaRsp rsp) {
                List<AreaRsp.AreaListBean> area_list = rsp.getArea_list();
                mCountyAdapter.setNewData(area_list);
            }
        }, areaReq);
    }

    /**
     * Shows area names in the province column. The row at mProPosition gets app_color and every
     * other row gets textC2, so each click handler must refresh the whole list after changing
     * mProPosition.
     */
    private class ProvinceAdapter extends BaseQuickAdapter<AreaRsp.AreaListBean, BaseViewHolder> {

        public ProvinceAdapter(@LayoutRes int layoutResId, @Nullable List<AreaRsp.AreaListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaRsp.AreaListBean item) {
            helper.setText(R.id.item_text, item.getArea_name());
            TextView tv = helper.getView(R.id.item_text);
            // This is compared with the index that the click listener stored; -1 matches no row.
            int position = helper.getPosition();
           if(mProPosition==position){
               tv.setTextColor(UIUtil.getColor(R.color.app_color));
           }else {
               tv.setTextColor(UIUtil.getColor(R.color.textC2));

           }

        }
    }

    /**
     * 市
     */
    private class CityAdapter extends BaseQuickAdapter<AreaRsp.AreaListBean, BaseViewHolder> {

        public CityAdapter(@LayoutRes int layoutResId, @Nullable List<AreaRsp.AreaListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaRsp.AreaListBean item) {
            helper.setText(R.id.item_text, item.getArea_name());
            TextView tv = helper.getView(R.id.item_text);
            int position = helper.getPosition();
            // The highlight follows mCityPosition, which a province tap resets to -1 so that no
            // city stays coloured.
            if(mCityPosition==position){
                tv.setTextColor(UIUtil.getColor(R.color.app_color));
            }else {
                tv.setTextColor(UIUtil.getColor(R.color.textC2));

            }

        }
    }

    /**
     * 县/区
     */
    private class CountyAdapter extends BaseQuickAdapter<AreaRsp.AreaListBean, BaseViewHolder> {

        public CountyAdapter(@LayoutRes int layoutResId, @Nullable List<AreaRsp.AreaListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaRsp.AreaListBean item) {
            helper.setText(R.id.item_text, item.getArea_name());
            TextView tv = helper.getView(R.id.item_text);
            int position = helper.getPosition();
            // The highlight follows mCountyPosition, which both province and city taps reset to
            // -1.
            if(mCountyPosition==position){
                tv.setTextColor(UIUtil.getColor(R.color.app_color));
            }else {
                tv.setTextColor(UIUtil.getColor(R.color.textC2));

            }
        }
    }


}
