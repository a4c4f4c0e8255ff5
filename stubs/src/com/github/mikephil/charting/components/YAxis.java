/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry these
 * machines reach serves. Only the members the app calls, under their real names; the chart view
 * draws its bars plainly on a Canvas in place of the library's renderer.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

	public enum YAxisLabelPosition {
		OUTSIDE_CHART, INSIDE_CHART
	}

	private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
	private int mLabelCount = 6;
	private float mSpacePercentTop = 10f;

	public void setPosition(YAxisLabelPosition pos) {
		mPosition = pos;
	}

	public YAxisLabelPosition getLabelPosition() {
		return mPosition;
	}

	public void setLabelCount(int count) {
		// Any count is kept here; the library clamps it to between 2 and 25.
		mLabelCount = count;
	}

	public int getLabelCount() {
		return mLabelCount;
	}

	/** Room left above the highest bar, in percent of the axis range. */
	public void setSpaceTop(float percent) {
		mSpacePercentTop = percent;
	}

	public float getSpaceTop() {
		return mSpacePercentTop;
	}
}
