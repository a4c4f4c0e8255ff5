/*
 * Supplies Message rows to an Android list view, each showing a date and short text. setMessages
 * replaces the contents and triggers a redraw. getView reuses recycled rows through a MyViewHolder
 * tag, shows unread titles bold and black and read ones normal and grey, and alternates row
 * backgrounds.
 */
package com.draderen.shell.homescreen.adapters;

import com.draderen.shell.homescreen.R;
import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.draderen.shell.homescreen.Mensajes.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdapterMessages extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<Message> messages = new ArrayList<Message>();

    /**
     * Renders milliseconds since the epoch as a dd-MM-yyyy string in the device's default time
     * zone, dropping the time of day.
     */
    private String formatDate(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        String date = DateFormat.format("dd-MM-yyyy", cal).toString();

        return date;
    }

    public AdapterMessages(Context context) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public Message getMessage(int position) {
        return messages.get(position);
    }

    public void setMessages(List<Message> messages) {
        // Clearing first makes this a replacement rather than an append. notifyDataSetChanged then
        // makes the list rebind its rows.
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // Inflates a new row only when no recycled view is offered. The holder is stored as the
        // tag so that reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.messages_inflated_list, parent, false);
            holder = new MyViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        Message msg = getMessage(position);
        holder.dateView.setText(formatDate(msg.getTimestamp()));
        holder.titleView.setText(msg.getShortMessage());
        // Both branches set the typeface and colour because a recycled row still carries the
        // styling of the message it showed before.
        if (!msg.isRead()) {
            holder.titleView.setTypeface(null, Typeface.BOLD);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.titleView.setTypeface(null, Typeface.NORMAL);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_text));
        }

        LinearLayout contentView = (LinearLayout) convertView.findViewById(R.id.rvMessages);
        // Even positions get yellow and odd ones white, so position 0 is yellow and position 1 is
        // white. The colour is set on every bind because of recycling.
        if (position % 2 != 0) {
            contentView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            contentView.setBackgroundColor(context.getResources().getColor(R.color.yellow_shell));
        }

        return convertView;
    }
}
