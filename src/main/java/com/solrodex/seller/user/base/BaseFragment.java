package com.solrodex.seller.user.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.widget.LoadingLayout;

/**
 * Fragment counterpart of BaseActivity: the layout comes from @LayoutResource, views are bound by
 * ButterKnife, and initView runs once they are bound.
 */
public abstract class BaseFragment extends Fragment {

  /**
   * Generic lookup so callers skip the cast, as in BaseActivity.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findViewById(View parent, int id) {
    return (T) parent.findViewById(id);
  }

  protected String TAG = getClass().getSimpleName();

  protected Context mContext;
  protected View mRootView;
  protected Toolbar toolbar;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // mContext is the host activity, so subclasses may cast it to their activity.
    mContext = getActivity();
    // Every concrete subclass needs @LayoutResource, as for BaseActivity.
    LayoutResource resource = getClass().getAnnotation(LayoutResource.class);
    mRootView = inflater.inflate(resource.value(), container, false);
    ButterKnife.bind(this, mRootView);
    // The toolbar and loading views are optional; a layout without them leaves them unset.
    toolbar = mRootView.findViewById(R.id.toolbar);
    LoadingLayout loadingView = mRootView.findViewById(R.id.loading);
    if (loadingView != null) {
      loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View view) {
          reloadData();
        }
      });
    }
    initView();
    return mRootView;
  }

  protected abstract void initView();

  /**
   * Called when the loading view asks to reload.
   */
  protected abstract void reloadData();

  public void toast(String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
  }

  public void startActivity(Class<?> clz) {
    startActivity(clz, null);
  }

  /**
   * A null bundle starts the activity with no extras.
   */
  public void startActivity(Class<?> clz, Bundle bundle) {
    Intent intent = new Intent(mContext, clz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }
}
