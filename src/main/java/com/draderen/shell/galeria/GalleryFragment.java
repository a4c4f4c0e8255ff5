package com.draderen.shell.galeria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draderen.shell.AppContext;

/**
 * One pager page. configure must be called before onCreateView, which uses imageUrl and appContext
 * to load the image; a page the pager restores after re-creation takes its URL from its arguments.
 */
public class GalleryFragment extends Fragment {
	private String imageUrl;
	private ImageView imageView;
	private AppContext appContext;

	/**
	 * Null until onCreateView has run.
	 */
	public ImageView getImageView() {
		return imageView;
	}

	public void configure(String imageUrl, AppContext appContext) {
		this.imageUrl = imageUrl;
		this.appContext = appContext;
		Bundle args = new Bundle();
		args.putString("imageUrl", imageUrl);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (appContext == null) {
			imageUrl = getArguments().getString("imageUrl");
			appContext = (AppContext) getActivity().getApplication();
		}
		imageView = (ImageView) inflater.inflate(
				R.layout.cell_galeria_gallery_gallery, container, false);
		appContext.getImageLoader().displayImage(imageUrl, imageView);
		// The host must be GaleriaGalleryGallery, because the cast fails under any other Activity.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((GaleriaGalleryGallery) getActivity()).toggleSubmenu();
			}
		});
		return imageView;
	}
}
