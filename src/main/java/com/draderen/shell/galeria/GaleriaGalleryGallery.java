/*
 * Full-screen pager over the enlarged image URLs received from GaleriaGallery, opening at the
 * tapped index. currentIndex is the shared position: the arrow buttons and the page-change
 * listener write it, and the share actions read it. The counter text shows it one-based as
 * "n/total". Tapping a page toggles the submenu overlay. Sharing goes either to a Facebook link
 * dialog or to an email intent that attaches the current page's bitmap after saving it to the
 * media store.
 */
package com.draderen.shell.galeria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.galeria.adapters.GalleriaGalleryGalleryPageAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GaleriaGalleryGallery extends FragmentActivity {

	ViewPager pager;
	ArrayList<String> bigUrls;
	private ImageButton backButton;
	private ImageButton forwardButton;
	private ImageButton shareButton;
	TextView counterText;
	/**
	 * Index of the visible page, kept in step with the pager by onPageSelected and by the arrow
	 * buttons.
	 */
	int currentIndex;
	RelativeLayout submenu;
	Drawable shareDrawable;

	private AppContext appContext;

	/**
	 * Returns null for a null bitmap or when the media store refuses it. Otherwise it inserts the
	 * bitmap into the media store, with the URL as its title, and returns the resulting Uri.
	 */
	protected Uri saveBitmapUri(String url, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(getContentResolver(),
				bitmap, url, null);

		return path == null ? null : Uri.parse(path);
	}

	/**
	 * Called by GalleryFragment when its image is tapped.
	 */
	public void toggleSubmenu() {
		submenu.setVisibility(submenu.getVisibility() == View.INVISIBLE ? View.VISIBLE
				: View.INVISIBLE);
	}

	/**
	 * The image URL is the current entry cut before its first '&'. Every entry has one, because
	 * GaleriaGallery appended "&Pf=GaleriaAmpliada", so X + "&Pf=GaleriaAmpliada" yields X when X
	 * itself has no '&'. The shared link is WSLottusse.getShareUrl, not the image.
	 */
	public void shareOnFacebook() {
		String title = WSLottusse.getTranslation("share", "galleryFBTitle");
		String body = WSLottusse.getTranslation("share", "galleryFBBody");
		ShareDialog.show(
				this,
				new ShareLinkContent.Builder()
						.setContentDescription(body)
						.setContentTitle(title)
						.setImageUrl(
								Uri.parse(bigUrls.get(currentIndex).substring(
										0,
										bigUrls.get(currentIndex).indexOf("&"))))
						.setContentUrl(Uri.parse(WSLottusse.getShareUrl()))
						.build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeria_gallery_gallery);

		Utils.trackScreen("Galeria_Gallery_Gallery_And");
		appContext = (AppContext) getApplication();
		backButton = (ImageButton) findViewById(R.id.galeria_gallery_gallery_flechaiz);
		shareButton = (ImageButton) findViewById(R.id.galeria_gallery_gallery_share);
		counterText = (TextView) findViewById(R.id.galeria_gallery_gallery_currentnumber);
		forwardButton = (ImageButton) findViewById(R.id.galeria_gallery_gallery_flechade);
		submenu = (RelativeLayout) findViewById(R.id.galeria_gallery_gallery_submenu);

		Intent parent = getIntent();
		bigUrls = parent.getStringArrayListExtra("bigUrls");
		currentIndex = parent.getIntExtra("position", -1);

		pager = (ViewPager) findViewById(R.id.galeriaPager);
		// The adapter receives the URL list and appContext; GalleryFragment draws each page with
		// AppContext's image loader.
		pager.setAdapter(new GalleriaGalleryGalleryPageAdapter(
				getSupportFragmentManager(), bigUrls, appContext));

		pager.setCurrentItem(currentIndex);
		// Example: opening on index 2 of 5 images shows "3/5".
		counterText.setText((pager.getCurrentItem() + 1) + "/"
				+ bigUrls.size());
		pager.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same toggle as toggleSubmenu; taps on a page image reach toggleSubmenu through
				// the fragment's own listener.
				submenu
						.setVisibility(submenu.getVisibility() == View.INVISIBLE ? View.VISIBLE
								: View.INVISIBLE);
			}
		});

		submenu.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning true consumes every touch on the submenu, so it does not propagate
				// further.
				return true;
			}
		});

		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clamped at the first page: at index 0 of 3, a back tap leaves the index at 0 and
				// the counter at "1/3". When the page does change, onPageSelected then writes the
				// same values again.
				if (currentIndex > 0) {
					currentIndex--;
					counterText.setText((currentIndex + 1) + "/"
							+ bigUrls.size());
				}
				pager.setCurrentItem(currentIndex);
			}
		});
		forwardButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clamped at the last page: with 3 images the index stops at 2 and the counter at
				// "3/3".
				if (currentIndex < bigUrls.size() - 1) {
					currentIndex++;
					counterText.setText((currentIndex + 1) + "/"
							+ bigUrls.size());
				}
				pager.setCurrentItem(currentIndex);

			}
		});
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Covers swipes, which bypass the buttons, so that currentIndex matches the page
				// after a swipe too.
				counterText.setText((position + 1) + "/" + bigUrls.size());
				currentIndex = position;
			}
		});

		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The positions 0 and 1 of these labels are the cases of the switch below.
				CharSequence[] items = { "Facebook", "Email" };
				AlertDialog.Builder builder = new AlertDialog.Builder(
						GaleriaGalleryGallery.this);
				builder.setTitle("Compartir");
				builder.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
							Utils.trackEventWithValue("click",
									"SharedFacebook_And", null,
									-1);
							shareOnFacebook();
							break;
						case 1:
							Utils.trackEventWithValue("click",
									"Email_And", null, -1);
							Intent sharingIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							sharingIntent.setType("text/html");
							sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
							String subject = WSLottusse.getTranslation("share",
									"gallerySubject");
							String body = WSLottusse.getTranslation("share",
									"galleryBody");
							
							// Reuses the bitmap the current page already shows, rather than
							// downloading it again. The drawable is cast to BitmapDrawable, so the
							// page must hold a bitmap-backed image. If nothing has loaded yet, the
							// drawable is null and the mail goes out without an attachment.
							ImageView shareImageView = ((GalleriaGalleryGalleryPageAdapter) pager
									.getAdapter()).getFragment(currentIndex)
									.getImageView();
							shareDrawable = shareImageView.getDrawable();

							if (shareDrawable != null) {
								// saveBitmapUri writes the image into the shared media store so
								// the receiving app can read it through a content Uri; a null
								// result becomes a null stream extra.
								Uri bmpUri = saveBitmapUri(
										bigUrls.get(currentIndex),
										((BitmapDrawable) shareDrawable)
												.getBitmap());
								sharingIntent.putExtra(Intent.EXTRA_STREAM,
										bmpUri);
							}
							sharingIntent.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									subject);
							// body is HTML text from WSLottusse, converted to styled text to match
							// the text/html type.
							sharingIntent.putExtra(Intent.EXTRA_TEXT,
									Html.fromHtml(body));
							List<ResolveInfo> resInfo = getPackageManager()
									.queryIntentActivities(sharingIntent, 0);
							
							// Picks the first handler whose package ends with ".gm" or whose
							// activity class name contains "gmail" (lower-cased in the default
							// locale) and targets it directly. With no match, the intent stays
							// implicit and the system resolves the handler.
							ResolveInfo gmailActivity = null;
					        for(ResolveInfo ri: resInfo) {
					            if (ri.activityInfo.packageName.endsWith(".gm") ||
					                    ri.activityInfo.name.toLowerCase(Locale.getDefault()).contains("gmail")) {
					                    gmailActivity = ri;
					                    break;
					            }
					        }

					        if (gmailActivity != null) {
								sharingIntent.setClassName(
										gmailActivity.activityInfo.packageName,
										gmailActivity.activityInfo.name);
							}
					        startActivity(sharingIntent); 

							break;
						}
					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
