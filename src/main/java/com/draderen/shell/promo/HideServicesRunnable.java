/*
 * Runs on the UI thread for a hide timer task: it slides the screen's info scroll view out with
 * the half slide-up animation and makes it invisible.
 */
package com.draderen.shell.promo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draderen.shell.base.R;

class HideServicesRunnable implements Runnable{

	final HideServicesTask owner;
	
	HideServicesRunnable(HideServicesTask owner) {
		this.owner=owner;
	}
	
	@Override
	public void run() {
	AnimationUtils Anim = new AnimationUtils();
	// owner.owner is the services screen, whose context is set only in its initViews.
	Animation myFadeInAnimation = Anim.loadAnimation(owner.owner.context, R.anim.slide_out_up_half);
	owner.owner.scrollView.setAnimation(myFadeInAnimation);
	owner.owner.scrollView.setVisibility(View.INVISIBLE);				
	}

}
