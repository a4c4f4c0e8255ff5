/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry these
 * machines reach serves. Only the members the app calls, under their real names; the chart view
 * draws its bars plainly on a Canvas in place of the library's renderer.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

	public enum XAxisPosition {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}

	private XAxisPosition mPosition = XAxisPosition.TOP;
	private int mSpaceBetweenLabels = 4;

	public void setPosition(XAxisPosition pos) {
		mPosition = pos;
	}

	public XAxisPosition getPosition() {
		return mPosition;
	}

	/** Number of labels skipped between two drawn labels. */
	public void setSpaceBetweenLabels(int spaceCharacters) {
		// The library counts it in characters, deriving the skip from label widths.
		mSpaceBetweenLabels = spaceCharacters;
	}

	public int getSpaceBetweenLabels() {
		return mSpaceBetweenLabels;
	}
}
