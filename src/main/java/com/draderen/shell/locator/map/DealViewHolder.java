/*
 * Holds the title, subtitle and action button views of one deal row.
 */
package com.draderen.shell.locator.map;

import android.widget.Button;
import android.widget.TextView;

public class DealViewHolder
{
	public TextView title;
	public TextView subtitle;
	public Button actionButton;
}
