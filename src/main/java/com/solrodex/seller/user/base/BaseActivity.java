/*
 * Base screen for the app's activities. onCreate locks portrait, reads the account token key,
 * inflates the layout named by the subclass's LayoutResource annotation, binds views with
 * ButterKnife and then passes the root view to initView, so bound fields and the toolbar and
 * loading hooks exist before subclass code runs. Each instance registers with BaseApplication on
 * create and unregisters on destroy, while the static sTopActivity follows the most recently
 * resumed one. The remaining methods are helpers for launching activities, toasts, screen metrics,
 * network and version queries, and a storage or camera permission flow through XPermissionUtils
 * that ends in overridable success hooks.
 */
package com.solrodex.seller.user.base;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.utils.DialogUtil;
import com.solrodex.seller.user.utils.XPermissionUtils;
import com.solrodex.seller.user.widget.LoadingLayout;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * The unchecked cast lets callers assign the result straight to any View subtype; a wrong type
   * fails with ClassCastException at the caller's assignment.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findViewById(View parent, int id) {
    return (T) parent.findViewById(id);
  }

  /**
   * Read once in onCreate from AccountManager, so it holds the key as it was when this activity
   * was created unless a subclass reassigns it.
   */
  protected String mTokenKey;

  protected Context mContext;
  protected LoadingLayout loadingView;
  /**
   * Assigned only inside checkNetworkState, so it stays null until that method first runs.
   */
  protected ConnectivityManager manager;
  protected View mRootView;
  protected Toolbar toolbar;
  /**
   * Separate request codes for the storage and camera permission requests, reused when the denied
   * permissions are asked for again.
   */
  private static final int GALLERY = 11;
  private static final int CAMERA = 12;

  /**
   * Set on every onResume and cleared in onDestroy, but not on pause, so it names the last resumed
   * activity that has not yet been destroyed.
   */
  public static BaseActivity sTopActivity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    mTokenKey = AccountManager.getInstance().getTokenKey();
    mContext = this;
    // initLayout must set the content view before ButterKnife binds, and both must finish before
    // initView so subclasses see populated fields.
    initLayout();
    bindSrc();
    initView(mRootView);
    BaseApplication.getInstance().addActivity(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the field only if no other activity has resumed since: A resumes, B resumes (field =
    // B), A is destroyed, and the field stays B.
    if (sTopActivity == this) {
      sTopActivity = null;
    }

    ButterKnife.unbind(this);
    BaseApplication.getInstance().removeActivity(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    sTopActivity = this;
  }

  /**
   * Called once from onCreate with the inflated root view, after binding.
   */
  protected abstract void initView(View view);

  private void bindSrc() {
    ButterKnife.bind(this);
  }

  private void initLayout() {
    LayoutResource resource = getClass().getAnnotation(LayoutResource.class);
    mRootView = LayoutInflater.from(this).inflate(resource.value(), null, false);
    setContentView(mRootView);
    // The toolbar is optional. Layouts without an id of toolbar skip this block, and the title is
    // blanked so the action bar shows no text.
    toolbar = mRootView.findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setTitle("");
      setSupportActionBar(toolbar);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          onToolbarBack();
        }
      });
    }
    // The loading layout is also optional; when it is present, its reload action is routed to
    // reloadData.
    loadingView = mRootView.findViewById(R.id.loading);
    if (loadingView != null) {
      loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View view) {
          reloadData();
        }
      });
    }
  }

  /**
   * Default back action closes this screen; subclasses override it to intercept the toolbar's
   * navigation icon.
   */
  protected void onToolbarBack() {
    finish();
  }

  /**
   * A null bundle starts the target with no extras.
   */
  public void startActivity(Class<?> clz, Bundle bundle) {
    Intent intent = new Intent();
    intent.setClass(this, clz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  /**
   * No-op by default; it runs when the loading layout's reload is triggered.
   */
  protected void reloadData() {
  }

  /**
   * Unlike toast(), this centers the message on screen.
   */
  public void showToast(String text) {
    Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  /** 获取手机的宽度 **/
  public int getMobileWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  /***
   * 获取手机的高度
   * 
   * @return 高度
   */
  public int getMobileHeight() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }

  /**
   * 获取status_bar_height值
   * 
   * @return statusBarHeight
   */
  public int getStatusBarHeight() {
    // Returns 0 when the platform dimen status_bar_height can't be found by name.
    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * 版本4.4以上吗
   */
  public boolean isKitkatOrAbove() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 判断网络状态
   * 
   * @return
   */
  public boolean checkNetworkState() {
    // Returns false when there is no active network, and otherwise returns that network's
    // availability.
    boolean flag = false;
    manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager.getActiveNetworkInfo() != null) {
      flag = manager.getActiveNetworkInfo().isAvailable();
    }
    return flag;
  }

  /**
   * 获取当前版本号
   */
  public String getVersionName() {
    // Falls back to "1.0" when the package lookup throws NameNotFoundException.
    try {
      PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      return packInfo.versionName;
    } catch (NameNotFoundException e) {
      e.printStackTrace();
      return "1.0";
    }
  }

  /**
   * 启动activity
   * 
   * @param clz
   */
  public void startActivity(Class<?> clz) {
    Intent intent = new Intent();
    intent.setClass(mContext, clz);
    startActivity(intent);
  }

  /**
   * 启动activity并关闭
   * 
   * @param clz
   */
  public void startActivityFinish(Class<?> clz) {
    // Finishing right after starting removes this screen from the back stack.
    Intent intent = new Intent();
    intent.setClass(mContext, clz);
    startActivity(intent);
    finish();
  }

  /**
   * toast信息
   * 
   * @param msg
   */
  public void toast(String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * 隐藏view
   * 
   * @param view
   */
  public void setViewGone(View view) {
    // Null views are ignored, so unbound or optional views can be passed in.
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * 显示view
   * 
   * @param view
   */
  public void setViewVisible(View view) {
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 相机 相册权限检测
   */
  protected void checkGalleryPomission() {
    // Requests read and write storage together. A grant leads to onGalleryPermissionSuccess, a
    // permanent denial leads to the system permission dialog, and any other denial shows a
    // rationale dialog that asks again.
    XPermissionUtils.requestPermissions(mContext, GALLERY, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new XPermissionUtils.OnPermissionListener() {
      @Override
      public void onPermissionGranted() {
        // Even after the grant callback, write access is checked again on its own, and the
        // permission manager dialog is shown if it is missing.
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
          onGalleryPermissionSuccess();
        } else {
          DialogUtil.showPermissionManagerDialog(mContext, "读写手机存储");
        }
      }

      @Override
      public void onPermissionDenied(final String[] deniedPermissions, boolean alwaysDenied) {
        if (alwaysDenied) {
          DialogUtil.showPermissionManagerDialog(mContext, "读写手机存储");
        } else {
          try {
            // The positive button asks again only for the permissions that were denied. Any
            // exception while building or showing this dialog falls back to the permission manager
            // dialog.
            new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(R.string.permission_dialog_title).setMessage("我们需要读写手机存储权限才能正常使用该功能").setNegativeButton(R.string.btn_cancel, null).setPositiveButton(R.string.verify_permission, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                XPermissionUtils.requestPermissionsAgain(mContext, deniedPermissions, GALLERY);
              }
            }).show();
          } catch (Exception e) {
            DialogUtil.showPermissionManagerDialog(mContext, "读写手机存储");
          }
        }
      }
    });
  }

  protected void checkCameraPomission() {
    XPermissionUtils.requestPermissions(this, CAMERA, new String[]{Manifest.permission.CAMERA}, new XPermissionUtils.OnPermissionListener() {
      @Override
      public void onPermissionGranted() {
        // Camera access is also gated by DialogUtil.isCameraEnable after the grant, so a grant
        // alone doesn't call onCameraPermissionSuccess.
        if (DialogUtil.isCameraEnable()) {
          onCameraPermissionSuccess();
        } else {
          DialogUtil.showPermissionManagerDialog(mContext, "相机");
        }
      }

      @Override
      public void onPermissionDenied(final String[] deniedPermissions, boolean alwaysDenied) {
        if (alwaysDenied) {
          DialogUtil.showPermissionManagerDialog(mContext, "相机");
        } else {
          try {
            new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(R.string.permission_dialog_title).setMessage(R.string.permission_dialog_msg).setNegativeButton(R.string.btn_cancel, null).setPositiveButton(R.string.verify_permission, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                XPermissionUtils.requestPermissionsAgain(mContext, deniedPermissions, CAMERA);
              }
            }).show();
          } catch (Exception e) {
            DialogUtil.showPermissionManagerDialog(mContext, "相机");
          }
        }
      }
    });
  }

  /**
   * Empty hooks for subclasses, called only after their permission checks pass.
   */
  protected void onCameraPermissionSuccess() {

  }

  protected void onGalleryPermissionSuccess() {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Each permission result goes to XPermissionUtils before the default handling; an overriding
    // subclass must call super to keep that forwarding.
    XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }


  /**
   * 启动一个新的activity
   *
   * @param cls
   * @param requestCode
   */
  public void startActivityForResult(Class<?> cls, int requestCode) {
    Intent intent = new Intent();
    intent.setClass(this, cls);
    startActivityForResult(intent, requestCode);
  }

  /**
   * Null or empty text shows defText; for example, text "" with defText "-" displays "-".
   */
  protected void setTvText(TextView tv, String text, String defText) {
    if (TextUtils.isEmpty(text)) {
      tv.setText(defText);
    } else {
      tv.setText(text);
    }
  }

}
