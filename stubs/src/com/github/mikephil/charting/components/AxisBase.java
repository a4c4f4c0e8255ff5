/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry these
 * machines reach serves. Only the members the app calls, under their real names; the chart view
 * draws its bars plainly on a Canvas in place of the library's renderer.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {

	protected boolean mDrawGridLines = true;

	public void setDrawGridLines(boolean enabled) {
		mDrawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return mDrawGridLines;
	}
}
