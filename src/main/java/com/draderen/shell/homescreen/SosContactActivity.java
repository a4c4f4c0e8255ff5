/*
 * Lists every phone number stored on the device, sorted by contact name, and returns the tapped
 * one to the caller. onCreate queries the contacts provider first, then setupViews sorts the list
 * and binds the adapter, then setListeners wires the row tap. A pick finishes the screen with
 * RESULT_OK and "NAME" and "PHONE" extras, which SosActivity.onActivityResult reads.
 */
package com.draderen.shell.homescreen;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.homescreen.adapters.SosAdapter;
import com.draderen.shell.homescreen.entities.ContactSos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SosContactActivity extends ListActivity {

    TextView titleView;

    SosAdapter adapter;

    ListView listView;

    Context context;

    List<ContactSos> contacts = new ArrayList<ContactSos>();

    private void setupViews() {
        titleView = (TextView) findViewById(R.id.info_titulo_txt);
        Typeface tpf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
        titleView.setTypeface(tpf);
        titleView.setText(WSLottusse.getLiteral("title", "sosContact"));

        // Sorting happens before the adapter is created. Names are compared ignoring case, so
        // "ana" sorts before "Bruno".
        Collections.sort(contacts, new Comparator() {

            public int compare(Object v1, Object v2) {
                ContactSos p1 = (ContactSos) v1;
                ContactSos p2 = (ContactSos) v2;
                return p1.getName().compareToIgnoreCase(p2.getName());
            }
        });

        context = this;

        listView = getListView();

        adapter = new SosAdapter(context, R.layout.cell_sos_contact, contacts);

        listView.setAdapter(adapter);

    }

    private void setListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long arg3) {
                // Finishing here returns straight to SosActivity with the chosen entry.
                Intent i = new Intent();
                i.putExtra("PHONE", adapter.getContact(position).getPhone());
                i.putExtra("NAME", adapter.getContact(position).getName());
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * Each phone row becomes one entry, so a contact with two numbers appears twice. The query
     * needs READ_CONTACTS, and SosActivity opens this screen only when that permission is granted.
     */
    public void loadPhoneContacts() {

        // Android provide a query method to get all contacts
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);

        // iterate through all contacts
        while (phones.moveToNext()) {

            String contactName = phones.getString(phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            String contactNumber = phones.getString(phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));

            // Rows with a null or empty number are skipped, so every listed entry has something to
            // dial.
            if (contactNumber != null && !contactNumber.equalsIgnoreCase("")) {
                contacts.add(new ContactSos(contactName, contactNumber));
            }
        }
        // Closing the cursor releases the query's resources once every row has been read.
        phones.close();
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_contact);
        Utils.trackPageView("Sos_Contact_And");

        loadPhoneContacts();
        setupViews();
        setListeners();
    }

}
