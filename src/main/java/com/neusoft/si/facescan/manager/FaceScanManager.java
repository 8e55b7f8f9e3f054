/*
 * Launches the face-scan login flow and keeps the caller's agent in a static field for
 * FSLoginActivity to read.
 */
package com.neusoft.si.facescan.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;

public class FaceScanManager {
  private static FaceScanAgent staticAgent = null;

  private FaceScanManager() {
  }

  /**
   * A null context is ignored. The config is stored before the launch because
   * FSLoginActivity.onCreate reads it, and NEW_TASK lets a non-activity context start it.
   */
  public static void run(Context context, FaceScanAgent agent, FaceScanRunConfig config) {
    if (context == null) {
      return;
    }

    Activity activity = ActivityManager.getInstance().getCurrentActivity();
    if (activity != null) {
      activity.finish();
    }

    FaceScanConfigProxy.getInstance().setRunConfig(config);
    Intent intent = new Intent(context, FSLoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);

    staticAgent = agent;
  }

  public static FaceScanAgent getAgent() {
    return staticAgent;
  }

  /**
   * Clears the stored agent, so getAgent returns null until run sets one again.
   */
  public static void cancel() {
    staticAgent = null;
  }

}
