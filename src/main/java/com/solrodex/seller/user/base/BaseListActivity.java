/*
 * Base list screen on the shared activity_base_list layout. That layout supplies a RecyclerView, a
 * loading layout, a bottom button and a pull-to-refresh container. init wires them together when
 * BaseActivity.onCreate calls initView. Subclasses supply the adapter, empty view, item click
 * handling, extra views, initial data and the refresh and load-more actions; init calls initViews
 * and initData before it attaches any refresh listeners.
 */
package com.solrodex.seller.user.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.utils.ViewUtils;
import com.solrodex.seller.user.widget.LoadingLayout;

@LayoutResource(R.layout.activity_base_list)
public abstract class BaseListActivity extends BaseActivity {

  @Bind(R.id.recycler_view)
  public RecyclerView mRecyclerView;
  @Bind(R.id.loading)
  public LoadingLayout mLoading;
  @Bind(R.id.bottom_btn)
  public TextView mBottomBtn;
  @Bind(R.id.refreshLayout)
  public SmartRefreshLayout mRefreshLayout;
  /**
   * Read only inside init, which runs during onCreate, so it has to be set before super.onCreate
   * for refresh listeners to be skipped.
   */
  public boolean isEnableRefresh = true;

  /**
   * init calls this twice, once on its own and once to attach the click listener, so it must
   * return the same adapter each time for clicks to reach onItemClicked.
   */
  protected abstract BaseQuickAdapter initAdater();

  protected void init() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setHasFixedSize(true);
    initAdater();
    // The common empty view is installed first, so setEmptyView can replace or adjust it
    // afterwards.
    mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(this, "暂无数据"));
    mLoading.setStatus(0);
    setEmptyView(mLoading);
    initAdater().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClicked(adapter, view, position);
      }
    });
    mBottomBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBottomBtnClick(view);
      }
    });
    initViews();
    initData();
    if (isEnableRefresh) {
      mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(final RefreshLayout refreshLayout) {
          refresh();
        }
      });
      mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(final RefreshLayout refreshLayout) {
          loadMore();
        }
      });
    }
  }

  protected void onBottomBtnClick(View view) {

  }

  protected abstract void setEmptyView(LoadingLayout loadingLayout);

  protected abstract void onItemClicked(BaseQuickAdapter adapter, View view, int position);

  public abstract void initViews();

  public abstract void initData();

  public abstract void refresh();

  public abstract void loadMore();

  /**
   * Only has an effect if called before init runs.
   */
  protected void isEnableRefresh(boolean enable) {
    isEnableRefresh = enable;
  }

  /**
   * Goes through the null-safe view helpers, so an unbound button is ignored.
   */
  protected void showBottomBtn(boolean show) {
    if (show) {
      setViewVisible(mBottomBtn);
    } else {
      setViewGone(mBottomBtn);
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void initView(View view) {
    // The root view isn't used; init works on the ButterKnife-bound fields.
    init();
  }
}
