/*
 * Carries no data; the receiver has to look up the changed stations itself.
 */
package com.draderen.helper;

/**
 * Told when the stations that ShellHelper keeps have changed.
 */
public interface StationListener {

	public void onStationChanged();
}
