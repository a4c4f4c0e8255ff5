/*
 * Extends the framework Activity so that each lifecycle callback and each activity result is
 * passed on to a list of DraderenActivityListener objects. Animated starting and finishing of
 * activities is delegated to a DraderenActivityHelper bound to this instance. onCreate fills the
 * list from the application's default listeners, when the application extends
 * DraderenApplicationContext, and then from getExtraListeners. addListener and removeListener
 * change the list at any time. onDestroy removes both groups again and empties whatever is left.
 */
package com.draderen.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draderen.library.utils.DLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Base activity that forwards its lifecycle events to the registered
 * listeners.
 */
public class DraderenActivity extends Activity {

  /**
   * Listeners are notified in insertion order, and duplicates are allowed. A listener present
   * twice receives every event twice.
   */
  protected final List<DraderenActivityListener> listeners = new LinkedList<DraderenActivityListener>();
  /**
   * Holds the default start and exit animations that setActivityAnimation stores for the lifetime
   * of this activity.
   */
  protected final DraderenActivityHelper helper = new DraderenActivityHelper(this);

  public void addListener(final DraderenActivityListener listener) {
    listeners.add(listener);
  }

  public void exitActivityWithAnimation() {
    helper.exitActivityWithAnimation();
  }

  public void exitActivityWithAnimation(final int inAnim, final int outAnim) {
    helper.exitActivityWithAnimation(inAnim, outAnim);
  }

  /**
   * Override this to add specific listeners on this activity; they are
   * registered in onCreate and removed in onDestroy.
   */
  protected List<DraderenActivityListener> getExtraListeners() {
    // Returns an immutable empty list, so by default the addAll in onCreate and the removeAll in
    // onDestroy change nothing. An override is called once in each of those methods and must yield
    // equal listeners both times. Otherwise its listeners are only dropped by the clear at the end
    // of onDestroy.
    return (List<DraderenActivityListener>) (List<?>) Collections.emptyList();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    for (final DraderenActivityListener listener : listeners) {
      listener.onActivityResultEvent(this, requestCode, resultCode, data);
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // super.onCreate runs before the helper and before any listener sees onCreateEvent. A listener
    // added after the loop below, for example by a subclass after its call to super.onCreate,
    // never receives onCreateEvent.
    super.onCreate(savedInstanceState);
    helper.onCreate(savedInstanceState);
    final Context context = getApplicationContext();
    // Default listeners are applied only when the application class extends
    // DraderenApplicationContext; otherwise only extra and manually added listeners run.
    if (context instanceof DraderenApplicationContext) {
      final List<DraderenActivityListener> listenerList = ((DraderenApplicationContext) context)
          .getDefaultListeners();
      if (listenerList != null) {
        listeners.addAll(listenerList);
      }
    }
    final List<DraderenActivityListener> listenerList = getExtraListeners();
    if (listenerList != null) {
      listeners.addAll(listenerList);
    }
    // A listener that calls addListener or removeListener during this loop makes the LinkedList
    // iterator throw ConcurrentModificationException. The same holds for every dispatch loop in
    // this class.
    for (final DraderenActivityListener listener : listeners) {
      listener.onCreateEvent(this, savedInstanceState);
    }
  }

  /**
   * WARNING! IF OVERRIDEN, REMEMBER TO CALL SUPER.onDestroy()
   */
  @Override
  protected void onDestroy() {
    for (final DraderenActivityListener listener : listeners) {
      listener.onDestroyEvent(this);
    }
    final List<DraderenActivityListener> listenerList = getExtraListeners();
    if (listenerList != null) {
      // LinkedList.removeAll drops every element equal to one in the argument. A listener that is
      // an extra and was also added manually therefore disappears entirely at this step.
      listeners.removeAll(listenerList);
    }
    final Context context = getApplicationContext();
    if (context instanceof DraderenApplicationContext) {
      final List<DraderenActivityListener> appListeners = ((DraderenApplicationContext) context)
          .getDefaultListeners();
      if (appListeners != null) {
        listeners.removeAll(appListeners);
      }
    }
    // Anything still registered, such as a listener passed to addListener and never removed, is
    // reported through DLog.wtf and cleared before the framework destroys the activity.
    if (!listeners.isEmpty()) {
      DLog.wtf("preventing from leaking listeners!");
      listeners.clear();
    }
    super.onDestroy();
  }

  /**
   * WARNING! IF OVERRIDEN, REMEMBER TO CALL SUPER.onPause()
   */
  @Override
  protected void onPause() {
    // Listeners hear pause and stop before the framework callback runs. onStart and onResume
    // notify them only after super returns.
    for (final DraderenActivityListener listener : listeners) {
      listener.onPauseEvent(this);
    }
    super.onPause();
  }

  /**
   * WARNING! IF OVERRIDEN, REMEMBER TO CALL SUPER.onResume()
   */
  @Override
  protected void onResume() {
    super.onResume();
    for (final DraderenActivityListener listener : listeners) {
      listener.onResumeEvent(this);
    }
  }

  /**
   * WARNING! IF OVERRIDEN, REMEMBER TO CALL SUPER.onStart()
   */
  @Override
  protected void onStart() {
    super.onStart();
    for (final DraderenActivityListener listener : listeners) {
      listener.onStartEvent(this);
    }
  }

  /**
   * WARNING! IF OVERRIDEN, REMEMBER TO CALL SUPER.onStop()
   */
  @Override
  protected void onStop() {
    for (final DraderenActivityListener listener : listeners) {
      listener.onStopEvent(this);
    }
    super.onStop();
  }

  public void removeListener(final DraderenActivityListener listener) {
    listeners.remove(listener);
  }

  public void setActivityAnimation(final int startInAnim, final int startOutAnim,
      final int exitInAnim, final int exitOutAnim) {
    helper.setActivityAnimation(startInAnim, startOutAnim, exitInAnim, exitOutAnim);
  }

  public void startActivityWithAnimation(final Intent intent) {
    helper.startActivityWithAnimation(intent);
  }

  public void startActivityWithAnimation(final Intent intent, final int inAnim,
      final int outAnim) {
    helper.startActivityWithAnimation(intent, inAnim, outAnim);
  }

  public void startActivityWithAnimationForResult(final Intent intent,
      final int requestCode) {
    helper.startActivityWithAnimationForResult(intent, requestCode);
  }

  public void startActivityWithAnimationForResult(final Intent intent,
      final int requestCode, final int inAnim, final int outAnim) {
    helper.startActivityWithAnimationForResult(intent, requestCode, inAnim, outAnim);
  }
}
