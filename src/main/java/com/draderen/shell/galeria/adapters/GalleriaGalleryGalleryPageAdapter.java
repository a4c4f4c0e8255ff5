/*
 * Builds one GalleryFragment per page URL up front, each configured with its URL and the
 * AppContext, and serves them to a ViewPager through FragmentStatePagerAdapter. instantiateItem
 * replaces the stored entry with the fragment the pager actually attaches, so getFragment reaches
 * the live page. The page count follows the URL list.
 */
package com.draderen.shell.galeria.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.draderen.shell.AppContext;
import com.draderen.shell.galeria.GalleryFragment;

import java.util.ArrayList;
import java.util.List;

public class GalleriaGalleryGalleryPageAdapter extends FragmentStatePagerAdapter {

	private List<String> pageUrls;
	/**
	 * Index i matches pageUrls index i. The constructor fills every slot, so the set call in
	 * instantiateItem stays in range for any valid position.
	 */
	private List<GalleryFragment> fragments = new ArrayList<GalleryFragment>();

	public GalleriaGalleryGalleryPageAdapter(FragmentManager fm, List<String> pageUrls,AppContext context) {
		super(fm);
		this.pageUrls = pageUrls;
		for (int i = 0; i < pageUrls.size(); i++) {
			String pageUrl = pageUrls.get(i);
			GalleryFragment fragment = new GalleryFragment();
			fragment.configure(pageUrl,context);
			this.fragments.add(fragment);
		}
	}

	@Override
	public Fragment getItem(int position) {
		// The base class calls this only when no saved state or attached fragment exists for the
		// position, and it gets the prebuilt fragment.
		return this.getFragment(position);
	}

	@Override
	public int getCount() {
		return this.pageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A page restored after re-creation stands in for the one built above, so getFragment
		// returns the page on screen.
		GalleryFragment fragment = (GalleryFragment) super.instantiateItem(container, position);
		fragments.set(position, fragment);
		return fragment;
	}

	/**
	 * The position must be below getCount(); otherwise List.get throws IndexOutOfBoundsException.
	 */
	public GalleryFragment getFragment(int position) {
		return fragments.get(position);
	}

}
