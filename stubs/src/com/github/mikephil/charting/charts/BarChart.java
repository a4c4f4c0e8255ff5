/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry these
 * machines reach serves. Only the members the app calls, under their real names; the chart view
 * draws its bars plainly on a Canvas in place of the library's renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {

	private final XAxis mXAxis = new XAxis();
	private final YAxis mAxisLeft = new YAxis();
	private final YAxis mAxisRight = new YAxis();
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private BarData mData;
	private String mDescription = "Description";
	private int mMaxVisibleCount = 100;
	private boolean mDrawBarShadow = false;
	private boolean mDrawValueAboveBar = true;
	private boolean mDrawGridBackground = true;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawBarShadow(boolean enabled) {
		mDrawBarShadow = enabled;
	}

	public void setDrawValueAboveBar(boolean enabled) {
		mDrawValueAboveBar = enabled;
	}

	public void setDescription(String desc) {
		mDescription = desc;
	}

	/** Values are written on the bars only while there are at most this many entries. */
	public void setMaxVisibleValueCount(int count) {
		mMaxVisibleCount = count;
	}

	public void setDrawGridBackground(boolean enabled) {
		mDrawGridBackground = enabled;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	public void setData(BarData data) {
		mData = data;
		invalidate();
	}

	public BarData getData() {
		return mData;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float text = 10f * density;
		float left = 4f * text, right = getWidth() - text, top = 2f * text, bottom = getHeight() - 3f * text;
		mPaint.setTextSize(text);
		if (mDrawGridBackground) {
			mPaint.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(left, top, right, bottom, mPaint);
		}
		if (mData == null || mData.getXVals().isEmpty() || right <= left || bottom <= top) {
			return;
		}
		List<String> xVals = mData.getXVals();
		float max = 0f;
		int count = 0;
		for (BarDataSet set : mData.getDataSets()) {
			for (BarEntry e : set.getYVals()) {
				max = Math.max(max, e.getVal());
				count++;
			}
		}
		// axis range from 0 to the highest bar plus the space on top, split into labelCount steps
		float range = max <= 0f ? 1f : max * (1f + mAxisLeft.getSpaceTop() / 100f);
		int steps = Math.max(1, mAxisLeft.getLabelCount());
		mPaint.setStrokeWidth(1f);
		for (int i = 0; i <= steps; i++) {
			float y = bottom - (bottom - top) * i / steps;
			// The right axis adds grid lines only and never labels; the library labels it too,
			// being enabled by default.
			if (mAxisLeft.isDrawGridLinesEnabled() || mAxisRight.isDrawGridLinesEnabled()) {
				mPaint.setColor(Color.LTGRAY);
				canvas.drawLine(left, y, right, y, mPaint);
			}
			mPaint.setColor(Color.DKGRAY);
			float labelX = mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART ? left + 2f : 2f;
			canvas.drawText(String.format("%.2f", range * i / steps), labelX, y + text / 3f, mPaint);
		}
		float slot = (right - left) / xVals.size();
		// Only TOP puts labels above the plot; the other four positions all draw below it, where
		// the library uses both sides or the inside of the chart.
		boolean labelsOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
		for (int i = 0; i < xVals.size(); i += mXAxis.getSpaceBetweenLabels() + 1) {
			mPaint.setColor(Color.DKGRAY);
			canvas.drawText(xVals.get(i), left + slot * i, labelsOnTop ? top - text / 2f : bottom + text, mPaint);
			if (mXAxis.isDrawGridLinesEnabled()) {
				mPaint.setColor(Color.LTGRAY);
				canvas.drawLine(left + slot * (i + 0.5f), top, left + slot * (i + 0.5f), bottom, mPaint);
			}
		}
		for (BarDataSet set : mData.getDataSets()) {
			float space = slot * set.getBarSpace() / 2f;
			mPaint.setTextSize(mData.getValueTextSize() * density);
			for (BarEntry e : set.getYVals()) {
				float x0 = left + slot * e.getXIndex() + space, x1 = left + slot * (e.getXIndex() + 1) - space;
				float y = bottom - (bottom - top) * e.getVal() / range;
				if (mDrawBarShadow) {
					mPaint.setColor(Color.rgb(215, 215, 215));
					canvas.drawRect(x0, top, x1, bottom, mPaint);
				}
				// One fixed color for every bar; the library paints bars in the data set's colors.
				mPaint.setColor(Color.rgb(63, 169, 245));
				canvas.drawRect(x0, y, x1, bottom, mPaint);
				// Values of zero or less get no text here; the library writes them too.
				if (count <= mMaxVisibleCount && e.getVal() > 0f) {
					mPaint.setColor(Color.BLACK);
					canvas.drawText(String.valueOf(e.getVal()), x0, mDrawValueAboveBar ? y - 2f : y + mPaint.getTextSize(), mPaint);
				}
			}
			mPaint.setTextSize(text);
			mPaint.setColor(Color.BLACK);
			canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), left, getHeight() - text / 2f, mPaint);
		}
		canvas.drawText(mDescription, right - mPaint.measureText(mDescription), getHeight() - text / 2f, mPaint);
	}
}
