/*
 * Pages through the seller's trade records into a list. initAdater builds and attaches the
 * adapter, initData fills the fixed params and loads page 1, and refresh and loadMore move page
 * before calling initListData, which sets curpage and requests through HttpData. The fields page
 * and isRefresh are shared with the response callbacks. isRefresh decides whether a result
 * replaces the list or is appended. A failed load-more rolls page back so the same page is asked
 * for again.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseListActivity;
import com.solrodex.seller.user.ui.seller.bean.TradeRecordRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_base_list)
public class SellerTradeRecordActivity extends BaseListActivity {

    /**
     * Created in initAdater; the response callbacks fill it.
     */
    private Adapter mAdapter;

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // Built with no items; the first successful response supplies the data.
        mAdapter =new Adapter(R.layout.item_my_list, null);
        mRecyclerView.setAdapter(mAdapter);
         return mAdapter;
    }

    /**
     * Maps each trade record to one item_my_list row: note, time text, amount and a type icon.
     */
    class Adapter extends BaseQuickAdapter<TradeRecordRsp.DatasBean.ListBean,BaseViewHolder>{

        public Adapter(@LayoutRes int layoutResId, @Nullable List<TradeRecordRsp.DatasBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TradeRecordRsp.DatasBean.ListBean trandItem) {
            helper.setText(R.id.tv_desc,trandItem.getNote());
            helper.setText(R.id.tv_time,trandItem.getAdd_time_text());
            helper.setText(R.id.tv_count,trandItem.getAmount());

           // The type picks the icon: "1" gives my_list_pay, "2" gives my_list_fen, and anything
           // else, for example "3", gives my_list_yin.
           String type=trandItem.getType();
            if (type.equals("1")){
                helper.setImageResource(R.id.iv_img,R.drawable.my_list_pay);
            }else if (TextUtils.equals(type,"2")){
                helper.setImageResource(R.id.iv_img,R.drawable.my_list_fen);
            }else {
                helper.setImageResource(R.id.iv_img,R.drawable.my_list_yin);
            }
        }
    }

    @Override
    public void initViews() {
        toolbar.setTitle("交易记录");
    }
    /**
     * Shared by every request; only curpage changes between calls.
     */
    Map<String,String> params=new HashMap<>();
    /**
     * refresh resets this to 1, and loadMore raises it before requesting, so it always holds the
     * page last asked for.
     */
    int page=1;
    @Override
    public void initData() {
        params.put("act","member_fund");
        params.put("op","pd_log");
        // The "page" entry is the constant "20" and is separate from the page field; the page
        // number travels as "curpage".
        params.put("page","20");
        params.put("type","1,2,3");
        // The first load asks for page 1 with useNet false. refresh and loadMore pass true.
        initListData(1,false);

    }
    @Override
    protected void setEmptyView(LoadingLayout loading) {

    }

    /**
     * Holds the mode of the latest request, and the callbacks read it when the response arrives.
     * It starts true, so the first load from initData replaces the list.
     */
    private boolean isRefresh=true;
    @Override
    public void refresh() {
       // For example, after loading pages 1 to 3, a refresh asks for page 1 again and replaces all
       // rows.
       isRefresh=true;
       page=1;
       initListData(page,true);
    }

    @Override
    public void loadMore() {
        // For example, page 1 becomes 2 and page 2 is requested; if that fails, onError or the
        // non-200 branch sets it back to 1.
        isRefresh=false;
        page++;
        initListData(page,true);
    }

    @Override
    protected void reloadData() {

    }

    /**
     * curPage is written as text, so 2 becomes "2"; useNet is passed on unchanged to HttpData.
     */
    private void initListData(int curPage,boolean useNet) {
      params.put("curpage",""+curPage);
       HttpData.getInstance().getSellerTradeRecord(new Observer<TradeRecordRsp>() {
           @Override
           public void onCompleted() {
               // Both indicators are ended because the finished request may have been either a
               // refresh or a load-more.
               mRefreshLayout.finishLoadMore();
               mRefreshLayout.finishRefresh();
           }

           @Override
           public void onError(Throwable e) {
               CustomToast.makeAndShow(e.getMessage());
               // onCompleted does not follow an error, so the indicators are ended here, and a
               // failed load-more page is asked again next time.
               mRefreshLayout.finishLoadMore();
               mRefreshLayout.finishRefresh();
               if (!isRefresh){
                   page--;
               }
           }

           @Override
           public void onNext(TradeRecordRsp rsp) {
               TradeRecordRsp.DatasBean datas = rsp.getDatas();
               boolean hasmore = rsp.isHasmore();
               // Code 200 means success. Any other code shows datas.getError(), leaves the list
               // unchanged and asks a failed load-more page again next time.
               if (rsp.getCode()==200){
                   List<TradeRecordRsp.DatasBean.ListBean> list = datas.getList();
                   // A refresh replaces the whole list, so an empty first page leaves no old rows
                   // behind.
                   if (isRefresh){
                       if (list.size()==0){
                           mLoading.setStatus(1);
                       }else {
                           mLoading.setStatus(0);
                       }
                       mAdapter.setNewData(list);
                   }else {
                       // The last page is still appended; for example, a final page of 5 records
                       // adds those 5 and then stops further load-more.
                       if (!hasmore){
                           mRefreshLayout.finishLoadMoreWithNoMoreData();
                       }
                       mAdapter.addData(list);
                   }

               }else {
                   CustomToast.makeAndShow(datas.getError());
                   if (!isRefresh){
                       page--;
                   }
               }
           }
       },params,useNet);
    }
}
