package com.draderen.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Refers to activity methods and OnActivityResult
 * 
 */
public abstract class DraderenActivityAdapter implements DraderenActivityListener {

  /**
   * Every callback is empty, so subclasses override only the events they need.
   */
  @Override
  public void onActivityResultEvent(final Activity activity, final int requestCode,
      final int resultCode, final Intent data) {
    // DO NOTHING
  }

  @Override
  public void onCreateEvent(final Activity activity, final Bundle bundle) {
    // DO NOTHING
  }

  @Override
  public void onDestroyEvent(final Activity activity) {
    // DO NOTHING
  }

  @Override
  public void onPauseEvent(final Activity activity) {
    // DO NOTHING
  }

  @Override
  public void onResumeEvent(final Activity activity) {
    // DO NOTHING
  }

  @Override
  public void onStartEvent(final Activity activity) {
    // DO NOTHING
  }

  @Override
  public void onStopEvent(final Activity activity) {
    // DO NOTHING
  }
}
