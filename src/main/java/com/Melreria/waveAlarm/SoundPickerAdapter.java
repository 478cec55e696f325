/*
 * Supplies the rows of the sound picker list from an array of sound names. getView recycles row
 * views, keeps their child views in a SoundItemHolder stored as the view's tag, sets the row's
 * name, and shows the play indicator only on the row whose position equals the picker's
 * playingPosition.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

final class SoundPickerAdapter extends ArrayAdapter<CharSequence> {
    private LayoutInflater inflater;
    private final String[] items;
    final SoundPicker picker;

    public SoundPickerAdapter(SoundPicker sp, Context context, String[] soundNames) {
        super(context, R.layout.sound_picker_item, R.id.sound, soundNames);
        this.picker = sp;
        this.inflater = LayoutInflater.from(context);
        this.items = soundNames;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView checkedText;
        TextView label = null;
        ImageView icon = null;
        SoundItemHolder holder;
        // A new row is inflated and its views looked up once; a recycled row must have come from
        // this method, since its tag is cast to SoundItemHolder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.sound_picker_item, parent, false);
            checkedText = (CheckedTextView) convertView.findViewById(android.R.id.text1);
            label = (TextView) convertView.findViewById(R.id.sound);
            icon = (ImageView) convertView.findViewById(R.id.play_indicator);
            convertView.setTag(new SoundItemHolder(checkedText, label, icon));
        } else {
            holder = (SoundItemHolder) convertView.getTag();
            checkedText = holder.checkedText;
            label = holder.label;
            icon = holder.icon;
        }
        // position indexes the same array handed to the superclass, so it stays inside items.
        label.setText(this.items[position]);
        // Show the play indicator only on the sound being previewed
        if (position == this.picker.playingPosition) {
            icon.setImageResource(R.drawable.ic_play_ind);
            icon.setVisibility(View.VISIBLE);
        } else {
            // GONE, so hidden icons take no space.
            icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
