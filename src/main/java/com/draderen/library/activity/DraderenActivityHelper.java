/*
 * Starts or finishes the activity it is bound to. When a non-zero animation resource is given, it
 * overrides the pending transition right after that call. setActivityAnimation sets four default
 * animation fields together, and onCreate performs one-time DeviceInfo setup.
 */
package com.draderen.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draderen.library.data.DeviceInfo;

/**
 * An helper class for Draderen activities providing a set of useful methods.
 */
public class DraderenActivityHelper {

  /**
   * Zero means no override. For example, after setActivityAnimation(a, b, 0, 0),
   * exitActivityWithAnimation() finishes with the default transition, while
   * startActivityWithAnimation uses a and b.
   */
  protected int startInAnim = 0;
  protected int startOutAnim = 0;

  protected int exitInAnim = 0;
  protected int exitOutAnim = 0;

  protected final Activity activity;

  public DraderenActivityHelper(final Activity activity) {
    this.activity = activity;
  }

  public void exitActivityWithAnimation() {
    exitActivityWithAnimation(exitInAnim, exitOutAnim);
  }

  public void exitActivityWithAnimation(final int inAnim, final int outAnim) {
    activity.finish();
    // The transition is overridden only when at least one of the pair is non-zero, and only after
    // finish has been requested.
    if (inAnim != 0 || outAnim != 0) {
      activity.overridePendingTransition(inAnim, outAnim);
    }
  }

  protected void onCreate(final Bundle savedInstanceState) {
    // screenVariablesInitialized is a static flag on DeviceInfo, so initDeviceInfo runs for the
    // first activity created and is skipped while the flag stays true.
    if (!DeviceInfo.screenVariablesInitialized) {
      DeviceInfo.initDeviceInfo(activity);
      DeviceInfo.screenVariablesInitialized = true;
    }
  }

  public void setActivityAnimation(final int startInAnim, final int startOutAnim,
      final int exitInAnim, final int exitOutAnim) {
    this.startInAnim = startInAnim;
    this.startOutAnim = startOutAnim;
    this.exitInAnim = exitInAnim;
    this.exitOutAnim = exitOutAnim;
  }

  public void startActivityWithAnimation(final Intent intent) {
    startActivityWithAnimation(intent, startInAnim, startOutAnim);
  }

  public void startActivityWithAnimation(final Intent intent, final int inAnim,
      final int outAnim) {
    activity.startActivity(intent);
    if (inAnim != 0 || outAnim != 0) {
      activity.overridePendingTransition(inAnim, outAnim);
    }
  }

  public void startActivityWithAnimationForResult(final Intent intent,
      final int requestCode) {
    startActivityWithAnimationForResult(intent, requestCode, startInAnim, startOutAnim);
  }

  public void startActivityWithAnimationForResult(final Intent intent,
      final int requestCode, final int inAnim, final int outAnim) {
    activity.startActivityForResult(intent, requestCode);
    if (inAnim != 0 || outAnim != 0) {
      activity.overridePendingTransition(inAnim, outAnim);
    }
  }

}
