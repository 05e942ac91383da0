package com.solrodex.seller.user.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object. It holds the open activities so the logout paths can close them all.
 */
public class BaseApplication extends Application {

  private static BaseApplication sInstance;

  private final List<Activity> mActivities = new ArrayList<>();

  @Override
  public void onCreate() {
    super.onCreate();
    sInstance = this;
  }

  public static BaseApplication getInstance() {
    return sInstance;
  }

  public static BaseApplication getApplication() {
    return sInstance;
  }

  public static Context getContext() {
    return sInstance;
  }

  public void addActivity(Activity activity) {
    mActivities.add(activity);
  }

  public void removeActivity(Activity activity) {
    mActivities.remove(activity);
  }

  /**
   * 关闭所有已经打开的activity
   */
  public void closeAllActivitys() {
    // A copy is walked, since each activity removes itself again in its onDestroy.
    for (Activity activity : new ArrayList<>(mActivities)) {
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
    mActivities.clear();
  }
}
