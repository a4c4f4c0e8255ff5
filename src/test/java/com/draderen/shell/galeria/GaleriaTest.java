/*
 * Drives the gallery against the server: the category list, the grid of one category, and the
 * paged viewer with its share menu. Each screen is built from the intent the previous one started.
 * The gallery keeps its items in static fields, and the share dialog records its last content in a
 * static field; setUp clears both so tests cannot see each other's data. Image loads are
 * asynchronous, so the test waits on requests reaching the server or on drawables appearing.
 */
package com.draderen.shell.galeria;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.galeria.adapters.GalleriaGalleryGalleryPageAdapter;
import com.draderen.stubserver.SoapService;
import com.draderen.stubserver.StubServer;
import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The gallery jobs against the stand-in server: categories, grid and viewer. */
@RunWith(RobolectricTestRunner.class)
public class GaleriaTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		// Clears the static gallery items and the last shared content left by an earlier test.
		ShellHelper.galleryItems = null;
		ShareDialog.lastShared = null;
	}

	/** The gallery as HomeActivity.openScreen names it: its instant-app URL. */
	private static Galeria openGallery() {
		Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instant-host.example/galeria"))
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()).addCategory(Intent.CATEGORY_BROWSABLE);
		// Resolving the browsable URL through the package manager proves the manifest routes it to
		// Galeria before the activity is built.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(url, 0);
		assertEquals(Galeria.class.getName(), target.activityInfo.name);
		Galeria gallery = Robolectric.buildActivity(Galeria.class, url).setup().get();
		// the list loads twice (onCreate and onResume) into static fields: wait for both loads
		waitFor(() -> gallery.getListView().getAdapter() != null && !loading());
		return gallery;
	}

	/**
	 * True while any shown ProgressDialog is still open, meaning a load has not finished.
	 */
	private static boolean loading() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Thumbnail URL for a file id; the large image is this URL plus "&Pf=GaleriaAmpliada".
	 */
	private static String thumb(String id) {
		return WSLottusse.getImageUrl(id);
	}

	@Test
	public void galleryListsImageCategoriesWithThumbnails() {
		ListView list = openGallery().getListView();
		// The gallery request is the latest SOAP call, so it is read from the end of the list.
		SoapService.Request call = SoapService.received().get(SoapService.received().size() - 1);
		assertEquals("ObtenerGaleriaMultimedia", call.method);
		assertEquals("YOUR_WS_USER", call.user);

		// the video category is left out; the items come in reverse order
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Rally de Canarias", ((TextView) first.findViewById(R.id.galeria_list_inflated_title)).getText().toString());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Nuestras estaciones", ((TextView) second.findViewById(R.id.galeria_list_inflated_title)).getText().toString());
		// Thumbnails load in the background; waiting for file 4's request lets that load finish
		// before the test ends.
		waitFor(() -> StubServer.requests().contains("GET /images/gallery?IdFichero=4"));
	}

	@Test
	public void gridAndViewerPageShareByEmailAndFacebook() {
		Galeria gallery = openGallery();
		ListView list = gallery.getListView();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent gridIntent = shadowOf(gallery).getNextStartedActivity();
		// The grid learns which category to show only through this "position" extra.
		assertEquals(0, gridIntent.getIntExtra("position", -1));

		GaleriaGallery grid = Robolectric.buildActivity(GaleriaGallery.class, gridIntent).setup().get();
		GridView cells = (GridView) grid.findViewById(R.id.gridView1);
		assertEquals(2, cells.getAdapter().getCount());
		cells.performItemClick(cells.getAdapter().getView(1, null, cells), 1, 1);
		Intent viewerIntent = shadowOf(grid).getNextStartedActivity();
		ArrayList<String> bigUrls = viewerIntent.getStringArrayListExtra("bigUrls");
		// Cell 1 is file 5, so its large image URL is the thumbnail URL with the large-image
		// parameter added.
		assertEquals(thumb("5") + "&Pf=GaleriaAmpliada", bigUrls.get(1));

		GaleriaGalleryGallery viewer = Robolectric.buildActivity(GaleriaGalleryGallery.class, viewerIntent).setup().get();
		TextView counter = (TextView) viewer.findViewById(R.id.galeria_gallery_gallery_currentnumber);
		// The viewer opens at the clicked cell; the counter is one-based, so cell 1 of 2 shows
		// "2/2".
		assertEquals("2/2", counter.getText().toString());
		viewer.findViewById(R.id.galeria_gallery_gallery_flechaiz).performClick();
		// Two left arrows from the second page stop at the first page rather than wrapping around.
		viewer.findViewById(R.id.galeria_gallery_gallery_flechaiz).performClick();
		assertEquals("1/2", counter.getText().toString());
		assertEquals(0, viewer.pager.getCurrentItem());
		viewer.findViewById(R.id.galeria_gallery_gallery_flechade).performClick();
		assertEquals("2/2", counter.getText().toString());
		// Idling lets the pager create its fragments before one is fetched.
		shadowOf(Looper.getMainLooper()).idle();

		GalleryFragment page = ((GalleriaGalleryGalleryPageAdapter) viewer.pager.getAdapter()).getFragment(1);
		// The page's drawable appears only after its large image has loaded, which the request log
		// then confirms.
		waitFor(() -> page.getImageView() != null && page.getImageView().getDrawable() != null);
		assertTrue(StubServer.requests().contains("GET /images/gallery?IdFichero=5&Pf=GaleriaAmpliada"));

		viewer.findViewById(R.id.galeria_gallery_gallery_share).performClick();
		// Share item 1 sends the image by e-mail as an ACTION_SEND intent with the file attached
		// as EXTRA_STREAM.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent email = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertNotNull(email.getParcelableExtra(Intent.EXTRA_STREAM));

		viewer.findViewById(R.id.galeria_gallery_gallery_share).performClick();
		// Share item 0 shares through ShareDialog with the thumbnail URL, without the large-image
		// parameter, and the app's share URL as content.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(thumb("5"), ShareDialog.lastShared.getImageUrl().toString());
		assertEquals(WSLottusse.getShareUrl(), ShareDialog.lastShared.getContentUrl().toString());
	}

	@Test
	public void viewerKeepsItsPagesWhenRecreated() {
		ArrayList<String> bigUrls = new ArrayList<String>();
		bigUrls.add(thumb("1") + "&Pf=GaleriaAmpliada");
		bigUrls.add(thumb("2") + "&Pf=GaleriaAmpliada");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GaleriaGalleryGallery.class).putExtra("position", 0)
				.putStringArrayListExtra("bigUrls", bigUrls);
		ActivityController<GaleriaGalleryGallery> controller = Robolectric.buildActivity(GaleriaGalleryGallery.class, intent).setup();
		// recreate() destroys and rebuilds the activity; the rebuilt viewer must still load page 0
		// and attach it when sharing.
		controller.recreate();
		GaleriaGalleryGallery viewer = controller.get();
		shadowOf(Looper.getMainLooper()).idle();

		GalleryFragment page = ((GalleriaGalleryGalleryPageAdapter) viewer.pager.getAdapter()).getFragment(0);
		waitFor(() -> page.getImageView() != null && page.getImageView().getDrawable() != null);
		viewer.findViewById(R.id.galeria_gallery_gallery_share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertNotNull(shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
