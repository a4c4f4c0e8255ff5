/*
 * When its view is created, the fragment builds a TabHost with the framework tab-widget and
 * tab-content ids, hides the tab bar, and adds one tab tagged "act". That tab's content is an
 * Intent for the activity class read from the arguments. getMainActivity finds that activity
 * through the same tag, so it works only after onCreateView has added the tab.
 */
package com.draderen.library.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * A fragment that hosts a single activity inside a TabHost whose tab bar is hidden.
 */
@SuppressLint("ValidFragment")
public class TabActivityFragment extends LocalActivityManagerFragment {
 
	private TabHost mTabHost;
	private Class<?> activityClass;

	/**
	 * The activity class is kept in the arguments too, so that the system can recreate this
	 * fragment through the no-argument constructor below.
	 */
	public TabActivityFragment(Class<?> activityClass) {
		super();
		this.activityClass = activityClass;
		Bundle arguments = new Bundle();
		arguments.putSerializable("activityClass", activityClass);
		setArguments(arguments);
	}

	/**
	 * Leaves activityClass null; onCreateView reads the class from the restored arguments instead.
	 */
	public TabActivityFragment() {
	}
	
	public Activity getMainActivity(){
		// The tag must match the one given to newTabSpec in onCreateView.
		return this.getLocalActivityManager().getActivity("act");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mTabHost = new TabHost(inflater.getContext(), null);
  
	// Initialise the TabHost
		mTabHost.setId(android.R.id.tabhost);
		// -1 is MATCH_PARENT, so the host fills its container.
		mTabHost.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		
		LinearLayout tabsLayout = new LinearLayout(inflater.getContext());
		tabsLayout.setOrientation(LinearLayout.VERTICAL);
		tabsLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		mTabHost.addView(tabsLayout);
		
		TabWidget tabs = new TabWidget(inflater.getContext());
		tabs.setId(android.R.id.tabs);
		tabs.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		// GONE hides the tab bar and frees its space, so the content frame fills the host.
		tabs.setVisibility(View.GONE);
		tabsLayout.addView(tabs);
		
		FrameLayout tabcontent = new FrameLayout(inflater.getContext());
		tabcontent.setId(android.R.id.tabcontent);
		tabcontent.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		tabsLayout.addView(tabcontent);
		
		// This must come after both id-tagged children are added, because setup looks them up by
		// those ids. Passing the activity manager lets tabs hold activity content.
		mTabHost.setup(this.getLocalActivityManager());
		
		// Create the Tab
		TabHost.TabSpec tab = mTabHost.newTabSpec("act");
		tab.setIndicator("act");
		
		// Reading from the arguments, not the field, keeps this working after recreation through
		// the no-argument constructor.
		activityClass = (Class<?>) getArguments().getSerializable("activityClass");
		Intent actIntent = new Intent(getActivity(), activityClass);
		          tab.setContent(actIntent);	
		          
		mTabHost.addTab(tab);
		return mTabHost;
	}
	
}
