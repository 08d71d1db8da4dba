package com.mitanex.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter of the level names for the settings spinner. Every item view, in the spinner and in its
 * drop-down list, shows its text at the given size.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	private int textSize;

	public SpinnerAdapter(Context context, int resource, String[] items, int textSize) {
		super(context, resource, items);
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setTextSize(textSize);
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getDropDownView(position, convertView, parent);
		view.setTextSize(textSize);
		return view;
	}
}
