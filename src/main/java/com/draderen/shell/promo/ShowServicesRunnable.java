/*
 * Runs on the UI thread for a show timer task: it slides the screen's info scroll view in with the
 * half slide-down animation and makes it visible.
 */
package com.draderen.shell.promo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draderen.shell.base.R;

class ShowServicesRunnable implements Runnable{

	final ShowServicesTask owner;
	
	ShowServicesRunnable(ShowServicesTask owner) {
		this.owner=owner;
	}
	@Override
	public void run() {
		AnimationUtils Anim = new AnimationUtils();
		// owner.owner is the services screen, whose context is set only in its initViews.
		Animation myFadeInAnimation = Anim.loadAnimation(owner.owner.context, R.anim.slide_in_down_half);
		owner.owner.scrollView.setAnimation(myFadeInAnimation);
		owner.owner.scrollView.setVisibility(View.VISIBLE);
	}

		
}
