/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry these
 * machines reach serves. Only the members the app calls, under their real names; the chart view
 * draws its bars plainly on a Canvas in place of the library's renderer.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {

	private final List<String> mXVals;
	private final List<BarDataSet> mDataSets;
	private float mValueTextSize = 10f;

	public BarData(List<String> xVals, List<BarDataSet> dataSets) {
		mXVals = xVals;
		mDataSets = dataSets;
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public List<BarDataSet> getDataSets() {
		return mDataSets;
	}

	/** Size of the value texts, in dp. */
	public void setValueTextSize(float size) {
		mValueTextSize = size;
	}

	public float getValueTextSize() {
		return mValueTextSize;
	}
}
