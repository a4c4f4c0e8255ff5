/*
 * Caches the background image and the name and phone views of one SosAdapter row.
 */
package com.draderen.shell.homescreen.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class Holder {
    ImageView background;
    TextView nameView;
    TextView phoneView;
}
