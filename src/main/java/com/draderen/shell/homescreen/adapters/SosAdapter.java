/*
 * Supplies ContactSos rows to an Android list view, each showing the name in one font and the
 * phone in parentheses in another. The single position set through setSelectedPosition hides that
 * row's background image, and every other row shows it. Rows are recycled through a Holder stored
 * as the view tag.
 */
package com.draderen.shell.homescreen.adapters;

import com.draderen.shell.homescreen.R;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.shell.homescreen.entities.ContactSos;

import java.util.List;

public class SosAdapter extends BaseAdapter {

    private Context context;
    private int itemLayout;
    /**
     * The list is held by reference, not copied, so the caller's edits to it appear after the next
     * notifyDataSetChanged.
     */
    private List<ContactSos> contacts;

    public SosAdapter(Context context, int itemLayout, List<ContactSos> contacts) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.contacts = contacts;
    }

    /**
     * -1 matches no row because list positions start at 0, so initially nothing is selected.
     */
    private int selectedPosition = -1;

    public ContactSos getContact(int i) {
        return contacts.get(i);
    }

    public void setContacts(List<ContactSos> contacts){
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public  void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return getContact(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        String cName = getContact(i).getName();
        String cPhone = getContact(i).getPhone();
        Holder h = null;

        LayoutInflater inflater = LayoutInflater.from(context);

        if (v == null) {
            h = new Holder();

            v = inflater.inflate(itemLayout, viewGroup, false);
            h.background = (ImageView) v.findViewById(R.id.rlContent);
            h.nameView = (TextView) v.findViewById(R.id.tvName);
            h.phoneView = (TextView) v.findViewById(R.id.tvPhone);

            v.setTag(h);
        } else {
            h = (Holder) v.getTag();
        }

        // Visibility is set in both branches because a recycled row may previously have been the
        // selected one.
        if (selectedPosition == i) {
            h.background.setVisibility(View.GONE);
        } else {
            h.background.setVisibility(View.VISIBLE);
        }


        h.nameView.setText(cName);
        // The phone is wrapped in parentheses, so 5551234 shows as (5551234).
        h.phoneView.setText("("+cPhone+")");
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_Bold.ttf");
        Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_LT_Medium.ttf");
        h.nameView.setTypeface(typeface);
        h.phoneView.setTypeface(typeface2);

        return v;
    }

}
