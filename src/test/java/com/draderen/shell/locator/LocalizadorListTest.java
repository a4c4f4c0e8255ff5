/*
 * Drives the station list screen, opened either from the map's list button or as if from an offer.
 * Both tests reset shared state through LocatorTesting.start, then read rows straight from the
 * list adapter to see how sort order, the filter field and the back key change it. The screen
 * works on static ShellHelper fields (nodes, pendingNodes, listener). So each test fills those
 * fields or waits for them before building the activity, and reads them again to check which
 * station a row opened.
 */
package com.draderen.shell.locator;

import static com.draderen.Wait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.draderen.helper.NodeFilled;
import com.draderen.helper.ShellHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalizadorListTest {

	/**
	 * Inflates a fresh row with no recycled view and no parent, and returns the text of its upper
	 * label, which the tests compare with station names.
	 */
	private static String row(ListAdapter adapter, int position) {
		View row = adapter.getView(position, null, null);
		return ((TextView) row.findViewById(R.id.localizador_inflated_txt_up)).getText().toString();
	}

	/**
	 * Sets the text and then fires the IME done action, the step the tests use to commit a
	 * province; the plain setText calls in the tests narrow by city instead.
	 */
	private static void type(AutoCompleteTextView field, String text) {
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** The map's list button: stations by distance or name, filtered by province then city. */
	@Test
	public void listSortsFiltersAndOpensDetail() throws Exception {
		// At 40.49,-3.67 the station search gives six stations, the same count LocalizadorTest
		// checks at this point.
		LocatorTesting.start(40.49, -3.67);
		final Localizador map = Robolectric.buildActivity(Localizador.class,
				new Intent(RuntimeEnvironment.getApplication(), Localizador.class)).setup().get();
		// The map loads stations in the background, and the list is opened only after that load
		// has filled ShellHelper.nodes.
		waitFor(() -> ShellHelper.nodes != null);
		map.optionsButton.performClick();
		assertEquals(View.VISIBLE, map.listButton.getVisibility());
		map.listButton.performClick();
		// The list is built from the intent the map recorded as started, so it gets exactly the
		// extras the map put there.
		LocalizadorList list = Robolectric.buildActivity(LocalizadorList.class, shadowOf(map).getNextStartedActivity()).setup().get();

		ListAdapter rows = list.getListView().getAdapter();
		// The default order is by distance: Madrid Norte is nearest at row 0 and Madrid Centro
		// farthest at row 5.
		assertEquals(6, rows.getCount());
		assertEquals("Estación Madrid Norte", row(rows, 0));
		assertEquals("Estación Madrid Centro", row(rows, 5));

		// The order button switches to name order; the adapter is fetched again after each action
		// rather than reusing the earlier reference.
		list.findViewById(R.id.buttonOrder).performClick();
		rows = list.getListView().getAdapter();
		assertEquals("Estación Alcobendas Centro", row(rows, 0));
		assertEquals("Estación Madrid Sol", row(rows, 5));

		AutoCompleteTextView filter = (AutoCompleteTextView) list.findViewById(R.id.filterField);
		// The province Madrid keeps all six rows, then the city text alcob narrows them to the two
		// Alcobendas stations.
		type(filter, "Madrid");
		assertEquals(6, list.getListView().getAdapter().getCount());
		filter.setText("alcob");
		rows = list.getListView().getAdapter();
		assertEquals(2, rows.getCount());

		// a city without stations, then the order button: still none, the filters stay
		filter.setText("nada");
		list.findViewById(R.id.buttonOrder).performClick();
		assertEquals(0, list.getListView().getAdapter().getCount());
		filter.setText("alcob");
		rows = list.getListView().getAdapter();

		// The detail intent carries an index into ShellHelper.nodes, not into the filtered
		// adapter, which is why the clicked row's name is looked up through nodes.
		rows.getView(1, null, list.getListView()).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(LocalizadorListDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(row(rows, 1), ShellHelper.nodes.get(detail.getIntExtra("position", -1)).name);
		// Opening from the list must ask the detail to show its navigation buttons.
		assertTrue(detail.getBooleanExtra("showButtonsNavigation", false));

		// back drops the province; a province without stations says so and goes back
		list.onBackPressed();
		assertEquals(6, list.getListView().getAdapter().getCount());
		// Toledo has no stations in this data: the noresults toast shows, the six rows stay and
		// the activity does not finish.
		type(filter, "Toledo");
		assertTrue(ShadowToast.showedToast(list.getString(com.draderen.shell.base.R.string.noresults)));
		assertEquals(6, list.getListView().getAdapter().getCount());
		assertFalse(list.isFinishing());
	}

	/** From an offer: only the offer's stations, also when filtered, refreshed when they arrive. */
	@Test
	public void offerListShowsOnlyItsStations() throws Exception {
		LocatorTesting.start(LocatorTesting.MADRID_LAT, LocatorTesting.MADRID_LNG);
		// what OfertasDetail leaves for the list: every station and the offer's ones
		ShellHelper.loadStationsFromFile(RuntimeEnvironment.getApplication());
		// Builds ShellHelper.nodes from the loaded stations, which the loop below scans by id.
		ShellHelper.loadNodes(false);
		ShellHelper.pendingNodes = new ArrayList<NodeFilled>();
		for (NodeFilled node : ShellHelper.nodes) {
			// Stations 1021 and 1005 stand for the offer's stations; they show below as Alcobendas
			// Centro and Valencia Centro.
			if (node.id.equals("1021") || node.id.equals("1005")) {
				ShellHelper.pendingNodes.add(node);
			}
		}
		// The fromOferts extra makes the list show pendingNodes instead of every station.
		Intent fromOffer = new Intent(RuntimeEnvironment.getApplication(), LocalizadorList.class).putExtra("fromOferts", true);
		LocalizadorList list = Robolectric.buildActivity(LocalizadorList.class, fromOffer).setup().get();

		ListAdapter rows = list.getListView().getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("Estación Alcobendas Centro", row(rows, 0));
		assertEquals("Estación Valencia Centro", row(rows, 1));

		// Valencia as a province leaves only the offer's Valencia station.
		type((AutoCompleteTextView) list.findViewById(R.id.filterField), "Valencia");
		rows = list.getListView().getAdapter();
		assertEquals(1, rows.getCount());
		assertEquals("Estación Valencia Centro", row(rows, 0));
		// back drops the province and shows the offer's stations again, not all of them
		list.onBackPressed();
		assertEquals(2, list.getListView().getAdapter().getCount());

		// the offer's stations loaded later reach the list through ShellHelper.listener
		ShellHelper.pendingNodes.add(0, ShellHelper.nodes.get(0));
		ShellHelper.listener.onStationChanged();
		assertEquals(3, list.getListView().getAdapter().getCount());
	}
}
