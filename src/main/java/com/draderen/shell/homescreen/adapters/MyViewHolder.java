/*
 * Caches the date and title views of one AdapterMessages row. They are looked up once at inflation
 * so that getView can refill them when the row is reused.
 */
package com.draderen.shell.homescreen.adapters;

import com.draderen.shell.homescreen.R;
import android.view.View;
import android.widget.TextView;


class MyViewHolder {
    final AdapterMessages adapter;
    TextView dateView;
    TextView titleView;

    public MyViewHolder(AdapterMessages adapter, View view) {
        this.adapter = adapter;
        this.dateView = (TextView) view.findViewById(R.id.msgDate);
        this.titleView = (TextView) view.findViewById(R.id.msgTitle);
    }
}
