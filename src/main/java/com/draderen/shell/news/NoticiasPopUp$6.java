package com.draderen.shell.news;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Sizes the loaded image to the screen width and shows the title overlay.
 */
class NoticiasPopUp$6 implements ImageLoadingListener {
	final NoticiasPopUp activity;
	final String dialogTitle;
	
	NoticiasPopUp$6(NoticiasPopUp activity, String title)
	{
		this.activity = activity;
		dialogTitle = title;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap bitmap) {

		// only apply the image if it still belongs to the news being shown
		if (dialogTitle
				.equalsIgnoreCase((String) activity.mainImage
						.getTag())) {
			RelativeLayout.LayoutParams params;

			activity.imageHeight = bitmap.getHeight();
			activity.imageWidth = bitmap.getWidth();

			// The aspect ratio keeps the height in proportion to the new width.
			float factorWh = activity.imageHeight / activity.imageWidth;

			// This sets the width to screenWidth: an 800x400 image on a 1080 screen becomes
			// 1080x540.
			activity.imageWidth = activity.imageWidth
					+ (activity.screenWidth - activity.imageWidth);
			activity.imageHeight = activity.imageWidth * factorWh;

			params = new RelativeLayout.LayoutParams((int) activity.imageWidth,
					(int) activity.imageHeight);
			activity.mainImage.setLayoutParams(params);

			activity.mainImage.setBackgroundDrawable(new BitmapDrawable(
					activity.getResources(), bitmap));

			// Lets the scroll listener show the title from now on.
			activity.imageLoaded = true;

			activity.showTitle();

		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
