/*
 * Callbacks that the Draderen base activities invoke for each lifecycle step and each activity
 * result, each receiving the activity that raised the event.
 */
package com.draderen.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface DraderenActivityListener {
  void onActivityResultEvent(Activity activity, int requestCode, int resultCode, Intent data);

  void onCreateEvent(Activity activity, Bundle bundle);

  void onDestroyEvent(Activity activity);

  void onPauseEvent(Activity activity);

  void onResumeEvent(Activity activity);

  void onStartEvent(Activity activity);

  void onStopEvent(Activity activity);
}
