/*
 * Listens for the end of the first half of a card flip between a text face and an image face. It
 * then swaps which face is visible and starts the second half: a Flip3dAnimation from -90 to 0
 * degrees on the face coming in. The swap stays hidden only if the animation it listens to ends
 * with the face edge-on.
 */
package com.draderen.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Ends the first half of a card flip: once the face that was turned away is edge-on, it is hidden
 * and the other face turns in from the opposite edge. showImage true means the text face went
 * away and the image face comes in; false the other way round.
 */
public class DisplayNextView implements Animation.AnimationListener {

	private final boolean showImage;
	private final TextView text;
	private final ImageView image;

	public DisplayNextView(boolean showImage, TextView text, ImageView image) {
		this.showImage = showImage;
		this.text = text;
		this.image = image;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted to the view's queue rather than run directly, so the swap and the new animation
		// happen on a later pass of the UI loop, after the finishing animation is done.
		text.post(new Runnable() {
			@Override
			public void run() {
				View in;
				if (showImage) {
					text.setVisibility(View.INVISIBLE);
					image.setVisibility(View.VISIBLE);
					in = image;
				} else {
					// INVISIBLE rather than GONE keeps each face laid out, so in.getWidth() and
					// getHeight() below give a real pivot.
					image.setVisibility(View.INVISIBLE);
					text.setVisibility(View.VISIBLE);
					in = text;
				}
				// Starts edge-on from the opposite side (-90) and turns to 0 about the face's
				// centre; a 200x100 face, for example, pivots at (100, 50). Fill-after keeps the
				// face flat when it is done, and the decelerate interpolator slows it as it lands.
				Flip3dAnimation flip = new Flip3dAnimation(-90, 0, in.getWidth() / 2.0f, in.getHeight() / 2.0f);
				flip.setDuration(500);
				flip.setFillAfter(true);
				flip.setInterpolator(new DecelerateInterpolator());
				in.startAnimation(flip);
			}
		});
	}
}
