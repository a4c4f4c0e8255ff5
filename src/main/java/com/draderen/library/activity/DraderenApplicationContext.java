/*
 * Application base whose getDefaultListeners result every Draderen activity registers in onCreate.
 * A null result means none.
 */
package com.draderen.library.activity;

import android.app.Application;

import java.util.List;

public abstract class DraderenApplicationContext extends Application {

  public abstract List<DraderenActivityListener> getDefaultListeners();

}
