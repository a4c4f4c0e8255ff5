/*
 * Shows an emergency contact list made of four fixed entries from WSLottusse literals followed by
 * user-added entries kept as JSON in SharedPreferences under "CONTACT_SOS". onCreate runs
 * loadContacts, then setupViews, then setListeners; setupViews hands the already-filled contacts
 * list to the adapter, and setListeners needs the listView, adapter and callButton created there.
 * Tapping a row stores its phone for the call button, and long-pressing a custom row offers to
 * delete it. The footer row opens SosContactActivity, and onActivityResult appends its pick when
 * no listed entry has the same phone, then saves it.
 */
package com.draderen.shell.homescreen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.shell.homescreen.adapters.SosAdapter;
import com.draderen.shell.homescreen.entities.ContactSos;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SosActivity extends ListActivity {

    TextView titleView;

    SosAdapter adapter;

    ListView listView;

    Context context;

    ImageButton callButton;

    Gson gson;
    SharedPreferences preferences;

    private final String clickLabel = "click";

    /**
     * Stays empty until a row is tapped, and is reset after a deletion; the call button then dials
     * "tel:" with no number.
     */
    String selectedPhone = "";

    /**
     * Indices 0 to 3 hold the fixed entries and 4 onward the custom ones; saveCustomContacts and
     * the long-press guard both rely on this split.
     */
    List<ContactSos> contacts = new ArrayList<ContactSos>();

    /**
     * Holds only the custom entries; it is null after loadContacts when nothing was stored, which
     * is why onActivityResult checks for null.
     */
    List<ContactSos> customContacts = new ArrayList<ContactSos>();

    /**
     * Also sets context, which the footer, long-press dialog and adapter use later.
     */
    private void setupViews() {
        titleView = (TextView) findViewById(R.id.info_titulo_txt);
        Typeface tpf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
        titleView.setTypeface(tpf);
        titleView.setText(WSLottusse.getLiteral("title", "sos"));

        context = this;

        listView = getListView();
        callButton = (ImageButton) findViewById(R.id.btnCall);

        // The footer is added before setAdapter, which older ListView versions require.
        addAddContactFooter();

        adapter = new SosAdapter(context, R.layout.cell_sos_contact, contacts);

        listView.setAdapter(adapter);

    }

    /**
     * The footer reuses the contact cell layout and is added as non-selectable, so it never
     * reaches onItemClick and so positions there match indices in contacts.
     */
    private void addAddContactFooter() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_sos_contact, null, false);

        TextView txt = (TextView) header.findViewById(R.id.tvName);
        ImageView img = (ImageView) header.findViewById(R.id.imgIcon);
        txt.setText(WSLottusse.getLiteral("sos", "addContact"));
        img.setImageDrawable(getResources().getDrawable(R.drawable.misnotas_lista_add));

        header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without READ_CONTACTS a tap does nothing; the permission is only requested once,
                // from loadContacts.
                int read = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);

                if (read == PackageManager.PERMISSION_GRANTED) {
                    Utils.trackEvent(clickLabel, "ButtonAddContact_And", null, -1);
                    Intent i = new Intent(context, SosContactActivity.class);
                    // onActivityResult checks only the result code, not this request code.
                    startActivityForResult(i, 1);
                }

            }
        });

        listView.addFooterView(header, null, false);
    }

    private void setListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long arg3) {
                selectedPhone = adapter.getContact(position).getPhone();
                adapter.setSelectedPosition(position);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, final int position,
                                           long arg3) {

                // the first four entries are the fixed emergency contacts
                if (position < 4) {
                    return false;
                }

                // The footer sits after all rows, so a long-pressed row's position is a valid
                // index into contacts.
                final ContactSos contact = contacts.get(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("\u00bfDeseas eliminar '" + contact.getName() + "'?");
                builder.setCancelable(true);
                builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Removing shifts later indices, so the stored selection and phone are
                        // cleared below.
                        contacts.remove(position);
                        adapter.notifyDataSetChanged();

                        // resave remaining custom contacts
                        saveCustomContacts();
                        dialog.cancel();
                        selectedPhone = "";
                        adapter.setSelectedPosition(-1);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

                return false;
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String tel = "tel:" + selectedPhone;
                Utils.trackEvent(clickLabel, "ButtonCall_And", "Call:" + selectedPhone, -1);
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                startActivity(dialIntent);
            }
        });

    }

    /**
     * Rebuilds customContacts from contacts index 4 onward and overwrites the stored JSON; with
     * six entries, indices 4 and 5 are saved, and with four or fewer an empty list is written.
     */
    final void saveCustomContacts() {

        customContacts = new ArrayList<ContactSos>();

        if (contacts.size() > 4) {
            for (int i = 4; i < contacts.size(); i++) {
                ContactSos c = contacts.get(i);
                customContacts.add(new ContactSos(c.getName(), c.getPhone()));
            }
        }

        String jSon = gson.toJson(customContacts); // Store object as json.
        SharedPreferences.Editor edit2 = preferences.edit();
        edit2.putString("CONTACT_SOS", jSon);
        edit2.commit();
    }

    /**
     * Appends without clearing, so it must run once. It also initialises preferences and gson,
     * which saveCustomContacts and onActivityResult need.
     */
    public void loadContacts() {

        contacts.add(new ContactSos(WSLottusse.getLiteral("sos", "name1"), WSLottusse.getLiteral("sos", "phone1")));
        contacts.add(new ContactSos(WSLottusse.getLiteral("sos", "name2"), WSLottusse.getLiteral("sos", "phone2")));
        contacts.add(new ContactSos(WSLottusse.getLiteral("sos", "name3"), WSLottusse.getLiteral("sos", "phone3")));
        contacts.add(new ContactSos(WSLottusse.getLiteral("sos", "name4"), WSLottusse.getLiteral("sos", "phone4")));

        preferences = getSharedPreferences("ProductsServices", Context.MODE_PRIVATE);

        String json = preferences.getString("CONTACT_SOS", "");

        gson = new Gson();
        Type listType = new TypeToken<List<ContactSos>>() {}.getType();

        // Gson returns null for the empty default string, leaving customContacts null.
        customContacts = gson.fromJson(json, listType);

        if (customContacts != null && customContacts.size() > 0) {
            contacts.addAll(customContacts);
        }

        // The returned flag is ignored; if the grant arrives later, only the footer's next tap
        // sees it.
        ensureContactsPermission(this);

    }

    /**
     * Returns true when READ_CONTACTS is already granted; otherwise it starts an asynchronous
     * request and returns false.
     */
    public boolean ensureContactsPermission(Activity ctx) {
        if (ActivityCompat.checkSelfPermission((Context) ctx, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ctx, new String[] {Manifest.permission.READ_CONTACTS}, 88);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Leaving the picker without choosing gives RESULT_CANCELED, so nothing is added.
        if (resultCode == RESULT_OK) {

            String name = data.getStringExtra("NAME");
            String phone = data.getStringExtra("PHONE");

            boolean isValid = true;

            // Phones are compared ignoring case against every entry, fixed ones included; any
            // match drops the new contact.
            for (int i = 0; i < contacts.size(); i++) {
                ContactSos c = contacts.get(i);
                if (c.getPhone().equalsIgnoreCase(phone)) {
                    isValid = false;
                    break;
                }
            }

            // check phone uniqueness
            if (isValid) {

                if (customContacts == null) {
                    customContacts = new ArrayList<ContactSos>();
                }

                // save contact in memory
                customContacts.add(new ContactSos(name, phone));

                // save json in disk
                String jSon = gson.toJson(customContacts); // Store object as json.
                // The whole custom list is written again, replacing the previous JSON.
                SharedPreferences.Editor edit2 = preferences.edit();
                edit2.putString("CONTACT_SOS", jSon);
                edit2.commit();

                // add contact to listview
                contacts.add(new ContactSos(name, phone));

                adapter.setContacts(contacts);
            }
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos);

        // Tracking setup runs only when the launching intent carries an "mmm.screenid" extra; -1
        // is the default when it is absent.
        if (getIntent().getIntExtra("mmm.screenid", -1) != -1) {
            Log.i("inicializando traker", "Inicializando tracker");
            Utils.initTracker("UA-00000000-0", 30, this);
            Utils.setCustomVar(1, "Android1", "av1");
            MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
        }
        Utils.trackPageView("Sos_And");

        loadContacts();
        setupViews();
        setListeners();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent below return the new intent instead of the one from creation.
        setIntent(intent);

        if (getIntent().getIntExtra("mmm.screenid", -1) != -1) {
            Log.i("inicializando traker", "Inicializando tracker");
            Utils.initTracker("UA-00000000-0", 30, this);
            Utils.setCustomVar(1, "Android1", "av1");
            MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
        }
    }
}
