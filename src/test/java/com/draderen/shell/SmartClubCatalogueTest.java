/*
 * Follows the SmartClub points catalogue from the member screen. It covers products within the
 * card's points, the categories shown after the toggle, a category's products, a product's detail
 * with its references, and redeeming. The redeem result is checked both in the answer dialog and
 * in the card's points in ClubsPart. Both tests put the card under "usuario" in the "Shell"
 * preferences before tapping redeem. rows is package-visible so other club tests can read list
 * rows the same way.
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
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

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

/** Job 4 of the SmartClub: the points catalogue, a category, a product's detail and redeem. */
@RunWith(RobolectricTestRunner.class)
public class SmartClubCatalogueTest {

	private Context app;

	@Before
	public void setUp() throws Exception {
		ClubsTesting.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	/** The text of one view of each row the list shows. */
	static List<String> rows(ListView list, int id) {
		// Each row is built from the adapter with no view to reuse, so every entry is read whether
		// or not it would be on screen.
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, (ViewGroup) list);
			texts.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return texts;
	}

	private SmartClubUserListPoints openCatalogue(String card, String points) throws Exception {
		// commit() writes synchronously, so the card is stored before any screen opens.
		app.getSharedPreferences("Shell", Context.MODE_PRIVATE).edit().putString("usuario", card).commit();
		SmartClubUser user = start(new Intent(app, SmartClubUser.class).putExtra("puntos", points).putExtra("numero_tarjeta", card));
		user.findViewById(R.id.smartclub_user_enter).performClick();
		SmartClubUserListPoints catalogue = start(next(user));
		// The adapter is set only once the catalogue data has arrived, so the list is read after
		// this wait.
		waitFor(() -> catalogue.getListAdapter() != null);
		return catalogue;
	}

	@Test
	public void catalogueListsProductsWithinThePointsAndRedeemTakesThem() throws Exception {
		SmartClubUserListPoints catalogue = openCatalogue("70044000000000017", "2500");
		// With 2500 points, the product list shows five entries.
		assertEquals("[500 Puntos, 900 Puntos + 5€, 1000 Puntos, 1500 Puntos, 2000 Puntos]",
				rows(catalogue.getListView(), R.id.smartclub_user_list_inflated_txt2).toString());

		((ToggleButton) catalogue.findViewById(R.id.toggleButton1)).setChecked(true);
		// With the toggle on, the same list shows categories instead of products.
		assertEquals("[Tienda, Imagen y sonido, Worten]", rows(catalogue.getListView(), R.id.catalogo_list_inflated_txt).toString());
		shadowOf(catalogue.getListView()).performItemClick(0);
		CatalogoList category = start(next(catalogue));
		assertEquals("Tienda", ((TextView) category.findViewById(R.id.catalogo_list_cabezera_txt)).getText().toString());
		assertEquals("[Mochila, Termo de viaje]", rows(category.getListView(), R.id.catalogo_list_inflated_txt).toString());

		shadowOf(category.getListView()).performItemClick(0);
		CatalogoListSelected detail = start(next(category));
		assertEquals("Mochila", ((TextView) detail.findViewById(R.id.catalogo_list_selected_cabezera_name)).getText().toString());
		ViewGroup references = (ViewGroup) detail.findViewById(R.id.ly_referencia);
		// The detail holds two reference rows, and the second one's reference is T102B.
		assertEquals(2, references.getChildCount());
		assertEquals("T102B", ((TextView) references.getChildAt(1).findViewById(R.id.catalogo_list_selected_txt_numRef)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.RelCanjear).getVisibility());

		detail.findViewById(R.id.btCanjear).performClick();
		Intent toRedeem = next(detail);
		assertEquals("T102B", toRedeem.getStringExtra("referencia"));
		assertEquals("900", toRedeem.getStringExtra("puntos"));
		CanjearAc redeem = start(toRedeem);
		redeem.findViewById(R.id.btn_enter).performClick();
		assertEquals(WSLottusse.getTranslation("catalogue", "canjeOk"), nextAlert(null));
		// Redeeming 900 of the card's 2500 points leaves 2500 - 900 = 1600 in ClubsPart.
		assertEquals(1600, ClubsPart.card("smartclub", "70044000000000017").get("points").getAsInt());
	}

	@Test
	public void redeemIsRefusedWithTooFewPoints() throws Exception {
		// Opens the redeem screen directly with its extras, skipping the catalogue.
		CanjearAc redeem = start(new Intent(app, CanjearAc.class).putExtra("puntos", "500").putExtra("coste", "0")
				.putExtra("referencia", "T101").putExtra("titulo", "Termo de viaje").putExtra("url", "").putExtra("recojida", "2"));
		// The card is stored after the screen opened but before the tap.
		app.getSharedPreferences("Shell", Context.MODE_PRIVATE).edit().putString("usuario", "70044000000000025").commit();
		redeem.findViewById(R.id.btn_enter).performClick();
		assertEquals(WSLottusse.getTranslation("catalogue", "canjeNoPoints"), nextAlert(null));
		// After the refusal, the card's balance in ClubsPart still reads 100.
		assertEquals(100, ClubsPart.card("smartclub", "70044000000000025").get("points").getAsInt());
	}
}
