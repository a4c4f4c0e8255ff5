/*
 * Robolectric tests of the catalogue adapters and screens, fed with hand-built SoapObject trees
 * shaped like the catalogue answers. Helpers build a product, a category wrapping products under
 * productosRefCanjeableWeb, and a space-joined list of one field per child. Tests that need the
 * static ShellHelper.lastSoapObject, which the screens and adapters read, set it first and reset
 * it to null at the end.
 */
package com.draderen.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.draderen.helper.ShellHelper;
import com.draderen.shell.CatalogueCatDisa;
import com.draderen.shell.myclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The catalogue rules: points order, visible references, category icons by id, and recycled rows. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {

	/**
	 * Only the title, Visible flag, Referencias text, Nuevo and CanjeableWeb vary; the id,
	 * category 14 and the remaining fields are fixed.
	 */
	private static SoapObject product(String title, String visible, String refs, String isNew, String redeemable) {
		return new SoapObject(null, "ProductoRef").addProperty("IdProducto", "1").addProperty("Titulo", title).addProperty("Visible", visible)
				.addProperty("Referencias", refs).addProperty("Nuevo", isNew).addProperty("CanjeableWeb", redeemable)
				.addProperty("Descripcion", "d").addProperty("Resumen", "r").addProperty("ImagenCompleta", "").addProperty("CodCategoria", "14")
				.addProperty("Recogida", "1");
	}

	private static SoapObject category(String id, SoapObject... products) {
		SoapObject refs = new SoapObject(null, "productosRefCanjeableWeb");
		for (SoapObject p : products) {
			refs.addProperty("ProductoRef", p);
		}
		return new SoapObject(null, "CategoriaProductos")
				.addProperty("categoria", new SoapObject(null, "categoria").addProperty("IdCategoria", id).addProperty("Nombre", "C" + id))
				.addProperty("productosRefCanjeableWeb", refs);
	}

	/**
	 * Appends each child's field and a space, then trims the last one: children titled a, b and c
	 * give "a b c".
	 */
	private static String titles(SoapObject list, String field) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getPropertyCount(); i++) {
			s.append(((SoapObject) list.getProperty(i)).getPropertyAsString(field)).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void productsSortByPointsAscendingKeepingTheOrderOfEqualOnes() {
		SoapObject data = new SoapObject(null, null);
		// Points carry stray spaces yet compare as trimmed numbers: 50, 100, 900, 900 gives d, b,
		// then a before c because equal points keep their input order.
		String[][] rows = { { "a", "900" }, { "b", " 100" }, { "c", "900" }, { "d", "50 " } };
		for (String[] row : rows) {
			data.addProperty("", new SoapObject(null, null).addProperty("Titulo", row[0]).addProperty("puntos_real", row[1]));
		}
		assertEquals("d b a c", titles(AdapterListCategorias.sortByPoints(data), "Titulo"));
	}

	@Test
	public void onlyVisibleReferencesReachTheClubCatalogue() {
		// Visible is read ignoring case: "true" and "TRUE" stay, "False" and "false" go, so
		// category 13 ends with nothing.
		SoapObject catalogue = new SoapObject(null, null)
				.addProperty("", category("12", product("seen", "true", "A|1|0", "false", "true"), product("hidden", "False", "B|1|0", "false", "true"),
						product("also", "TRUE", "C|1|0", "false", "true")))
				.addProperty("", category("13", product("hidden", "false", "D|1|0", "false", "true")));
		// Set before the screen is built; onResult replaces it with the filtered catalogue.
		ShellHelper.lastSoapObject = new SoapObject(null, null);
		com.draderen.shell.CatalogueDisa screen = Robolectric.buildActivity(com.draderen.shell.CatalogueDisa.class).setup().get();
		screen.onResult(catalogue);
		// Only category 12 survives, its kept products under productosRef_2 in reverse order: also
		// before seen.
		assertEquals(1, ShellHelper.lastSoapObject.getPropertyCount());
		SoapObject kept = (SoapObject) ((SoapObject) ShellHelper.lastSoapObject.getProperty(0)).getProperty("productosRef_2");
		assertEquals("also seen", titles(kept, "Titulo"));
		ShellHelper.lastSoapObject = null;
	}

	/** The club's points list: a product whose references cannot be read is left out, the others stay. */
	@Test
	public void aMalformedReferenceDropsOnlyItsProduct() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SoapObject catalogue = new SoapObject(null, null).addProperty("", category("12",
				product("good", "true", "A|5|0;B|3|0", "false", "true"), product("bad", "true", "C|5|0;D", "false", "true")));
		SmartClubUserListAdapter points = new SmartClubUserListAdapter(activity, catalogue, 0, null);
		assertEquals(1, points.getCount());
	}

	@Test
	public void categoryIconsFollowTheirIds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// " 27" has a leading space and still maps to its icon, and the unknown id 99 gets
		// baseslegales.
		String[] ids = { "12", " 27", "28", "99" };
		int[] icons = { R.drawable.disa, R.drawable.groumet, R.drawable.worten, R.drawable.baseslegales };
		ShellHelper.lastSoapObject = new SoapObject(null, null);
		for (String id : ids) {
			ShellHelper.lastSoapObject.addProperty("", category(id));
		}
		ApapterListaCatalogo adapter = new ApapterListaCatalogo(activity);
		FrameLayout parent = new FrameLayout(activity);
		for (int i = 0; i < ids.length; i++) {
			View row = adapter.getView(i, null, parent);
			// The id is the failure message; getCreatedFromResId names the drawable resource the
			// ImageView was given.
			assertEquals(ids[i], icons[i], shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
		}
		ShellHelper.lastSoapObject = null;
	}

	@Test
	public void recycledRowsTakeTheStateOfTheirNewProduct() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent = new FrameLayout(activity);
		SoapObject data = new SoapObject(null, null)
				.addProperty("", category("14", product("old", "true", "A|10|0", "false", "true"), product("new", "true", "B|20|0", "true", "true")));
		// Products are listed last to first: the new one first.
		CatalogoListAdapter list = new CatalogoListAdapter(activity, data, 0);
		// Row 0 is built for the new product with its badge; reusing it for row 1 must hide the
		// badge again.
		View row = list.getView(0, null, parent);
		assertEquals(View.VISIBLE, row.findViewById(R.id.catalogo_list_inflated_new).getVisibility());
		assertEquals(View.GONE, list.getView(1, row, parent).findViewById(R.id.catalogo_list_inflated_new).getVisibility());

		// Shaped like the catalogue CatalogueDisa keeps, with categoria and productosRef_2 per
		// category.
		SoapObject disa = new SoapObject(null, null).addProperty("", new SoapObject(null, null).addProperty("categoria",
				new SoapObject(null, null).addProperty("Nombre", "C")).addProperty("productosRef_2", new SoapObject(null, null)
						.addProperty("", product("shop only", "true", "A|10|0", "true", "false"))
						.addProperty("", product("redeem", "true", "B|20|0", "false", "true"))));
		ShellHelper.lastSoapObject = disa;
		// Built without setup, so no lifecycle runs; it is only passed to loadProducts.
		CatalogueCatDisa screen = Robolectric.buildActivity(CatalogueCatDisa.class).get();
		AdapterListCategorias categories = new AdapterListCategorias(activity, disa, 0);
		categories.loadProducts(0, screen);
		// Each product is a group whose header shows the Nuevo badge and whose child holds the
		// redeem button, shown only when CanjeableWeb is true.
		View header = categories.getGroupView(0, false, null, parent);
		View child = categories.getChildView(0, 0, true, null, parent);
		assertEquals(View.GONE, child.findViewById(R.id.canjeButton).getVisibility());
		assertEquals(View.VISIBLE, header.findViewById(R.id.nuevo).getVisibility());
		// Rebinding the recycled child and header to the other product flips both: button shown,
		// badge hidden.
		assertEquals(View.VISIBLE, categories.getChildView(1, 0, true, child, parent).findViewById(R.id.canjeButton).getVisibility());
		assertEquals(View.GONE, categories.getGroupView(1, false, header, parent).findViewById(R.id.nuevo).getVisibility());
		ShellHelper.lastSoapObject = null;
	}
}
