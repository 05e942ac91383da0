/*
 * Concrete BaseActivity whose initView is empty and whose reloadData only calls the base no-op.
 */
package com.solrodex.seller.user.base;

import android.view.View;

public class BaseWebviewActivity extends  BaseActivity{
  @Override protected void initView(final View view) {
    
  }

  @Override protected void reloadData() {
    super.reloadData();
  }
}
