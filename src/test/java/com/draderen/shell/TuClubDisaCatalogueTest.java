/*
 * Tests the catalogue and presents screens reached from the member area. setUp writes a logged-in
 * card with 1200 points into the preferences and starts the member screen. Each test then follows
 * the screens by reading the next started intent and starting it in turn. The test checks category
 * rows and icons, product groups, the redeem intent's extras, and the card's points on the server
 * after redeeming or being refused.
 */
package com.draderen.shell;

import static com.draderen.shell.ClubsTesting.next;
import static com.draderen.shell.ClubsTesting.nextAlert;
import static com.draderen.shell.ClubsTesting.start;
import static com.draderen.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;
import com.draderen.stubserver.ClubsPart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TuClubDisa job 3: categories with their icons, products by points, redeem; and the presents within the points. */
@RunWith(RobolectricTestRunner.class)
public class TuClubDisaCatalogueTest {

	/**
	 * The Robolectric application, set before each test.
	 */
	private Context app;
	/**
	 * The member screen both tests start from.
	 */
	private TuClubDisaUser user;

	@Before
	public void setUp() throws Exception {
		ClubsTesting.startServer();
		app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the screen started next already sees the card as
		// logged in and skips the login screen.
		app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit().putString("disaCard", "60011000000000012")
				.putString("disaPass", "4321").putBoolean("disaLogged", true).putInt("disaPoint", 1200).commit();
		user = start(new Intent(app, TuClubDisaUser.class));
	}

	/** Title and points of each group the list shows. */
	static List<String> groups(ExpandableListView list) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> groups = new ArrayList<String>();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			View row = adapter.getGroupView(i, false, null, list);
			groups.add(((TextView) row.findViewById(R.id.referencia)).getText() + " " + ((TextView) row.findViewById(R.id.puntos)).getText());
		}
		return groups;
	}

	@Test
	public void categoriesProductsByPointsAndRedeem() throws Exception {
		user.findViewById(R.id.btnCatalogue).performClick();
		CatalogueDisa catalogue = start(next(user));
		ListView categories = (ListView) catalogue.findViewById(R.id.listaCatalogo);
		// Categories load asynchronously; the adapter is null until they arrive.
		waitFor(() -> categories.getAdapter() != null);
		// Gourmet has no visible reference: it is left out.
		assertEquals("[Disa, Infantil, Ocio]", SmartClubCatalogueTest.rows(categories, R.id.titleCatalogo).toString());
		View infantil = categories.getAdapter().getView(1, null, categories);
		// getCreatedFromResId shows which drawable resource the icon was built from.
		assertEquals(R.drawable.infantil, shadowOf(((ImageView) infantil.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

		// Position 1 is the second shown row, "Infantil", and the same index is passed on in the
		// intent.
		shadowOf(categories).performItemClick(1);
		Intent toCategory = next(catalogue);
		assertEquals(1, toCategory.getIntExtra("position", -1));
		CatalogueCatDisa category = start(toCategory);
		ExpandableListView products = (ExpandableListView) category.findViewById(R.id.listaCatalogoCategorias);
		String point = WSLottusse.getTranslation("clubDisa", "point");
		assertEquals("[Ref: D501 800 " + point + ", Ref: D502 1500 " + point + "]", groups(products).toString());

		// The child view of group 0 is the detail of the first product, D501, and holds its redeem
		// button.
		View detail = products.getExpandableListAdapter().getChildView(0, 0, true, null, products);
		detail.findViewById(R.id.canjeButton).performClick();
		Intent toRedeem = next(category);
		assertEquals("D501", toRedeem.getStringExtra("referencia"));
		// The extra is read as a Serializable because the screen stores it as a Boolean object.
		assertEquals(Boolean.TRUE, toRedeem.getSerializableExtra("nuevo"));
		CanjearAcDisa redeem = start(toRedeem);
		assertEquals(View.VISIBLE, redeem.findViewById(R.id.productNew).getVisibility());
		redeem.findViewById(R.id.btn_enter).performClick();
		assertEquals(WSLottusse.getTranslation("catalogue", "canjeOk"), nextAlert(null));
		// Redeeming D501 takes its 800 points from the 1200 the card held, leaving 400.
		assertEquals(400, ClubsPart.card("disa", "60011000000000012").get("points").getAsInt());
	}

	@Test
	public void presentsWithinThePointsAndTooFewPointsRefused() throws Exception {
		user.findViewById(R.id.btnShowPresent).performClick();
		CatalogueCatDisa presents = start(next(user));
		ExpandableListView products = (ExpandableListView) presents.findViewById(R.id.listaCatalogoCategorias);
		waitFor(() -> products.getExpandableListAdapter() != null);
		String point = WSLottusse.getTranslation("clubDisa", "point");
		// Only presents within the card's 1200 points are listed: D401 at 400 and D501 at 800, but
		// not D502 at 1500.
		assertEquals("[Ref: D401 400 " + point + ", Ref: D501 800 " + point + "]", groups(products).toString());

		// The redeem screen is started directly with its extras, so the refusal is checked without
		// walking the lists.
		CanjearAcDisa redeem = start(new Intent(app, CanjearAcDisa.class).putExtra("puntos", "3000").putExtra("coste", "0")
				.putExtra("referencia", "D601").putExtra("titulo", "Entradas de cine").putExtra("url", "").putExtra("recojida", "5")
				.putExtra("color", 0).putExtra("nuevo", Boolean.FALSE));
		redeem.findViewById(R.id.btn_enter).performClick();
		assertEquals(WSLottusse.getTranslation("catalogue", "canjeNoPoints"), nextAlert(null));
		// The card still holds 1200 points after the refusal, so nothing was deducted.
		assertEquals(1200, ClubsPart.card("disa", "60011000000000012").get("points").getAsInt());
	}
}
