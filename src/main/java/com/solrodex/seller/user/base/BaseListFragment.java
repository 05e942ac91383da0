/*
 * Fragment counterpart of the base list screen on the same activity_base_list layout. init runs
 * from BaseFragment's no-argument initView hook. It sets a linear layout manager, installs the
 * empty page, routes item and bottom-button clicks to subclass methods, calls initViews and
 * initData, and then attaches refresh and load-more listeners only if isEnableRefresh is true at
 * that moment.
 */
package com.solrodex.seller.user.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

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
public abstract class BaseListFragment extends BaseFragment {

  @Bind(R.id.recycler_view)
  public RecyclerView mRecyclerView;
  @Bind(R.id.loading)
  public LoadingLayout mLoading;
  @Bind(R.id.bottom_btn)
  public TextView mBottomBtn;
  @Bind(R.id.refreshLayout)
  public SmartRefreshLayout mRefreshLayout;
  /**
   * Read only once inside init, so it must be changed before initView runs to take effect.
   */
  public boolean isEnableRefresh = true;

  /**
   * Called twice in init, so it must return the same adapter both times for item clicks to reach
   * onItemClicked.
   */
  protected abstract BaseQuickAdapter initAdater();

  protected void init() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setHasFixedSize(true);
    initAdater();
    // The common empty view is installed first, so setEmptyView can replace or adjust it
    // afterwards.
    mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(mContext, "暂无数据"));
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
   * Unlike the activity version, this calls setVisibility directly, so mBottomBtn must already be
   * bound.
   */
  protected void showBottomBtn(boolean show) {
    if (show) {
      mBottomBtn.setVisibility(View.VISIBLE);
    } else {
      mBottomBtn.setVisibility(View.GONE);
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    init();
  }
}
