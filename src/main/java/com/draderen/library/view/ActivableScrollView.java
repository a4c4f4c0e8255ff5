/*
 * A ScrollView whose touch scrolling can be switched off. While the flag is false, it neither
 * intercepts touches from its children nor consumes touches itself, so the events go to the
 * children and to its parents. Otherwise both calls defer to ScrollView.
 */
package com.draderen.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ActivableScrollView extends ScrollView{

	/**
	 * Defaults to true, so a new view scrolls like a plain ScrollView until setScrollable(false).
	 */
	private boolean mScrollable = true;
	
	public ActivableScrollView(Context context) {
		super(context);
	}
	
	public ActivableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ActivableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isScrollable() {
		return mScrollable;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mScrollable){
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}
 
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if (!mScrollable){
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
		
	}
	
	public void setScrollable(boolean scrollable) {
		mScrollable = scrollable;
	}
}
