package com.valrolin.portals.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrolin.portals.R;

/**
 * A list's empty view (layout empty_layout): state 1 loading (the spinner), 2 error, 3 empty (an
 * image and a line of text). It starts loading, as the lists load at once.
 */
public class EmptyLayout {
    public final View view;
    public int state;

    public EmptyLayout(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.empty_layout, parent, false);
        setState(1);
    }

    public void setState(int state) {
        this.state = state;
        view.findViewById(R.id.progressBar).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.EmptyRVIV).setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        TextView text = view.findViewById(R.id.EmptyRVTV);
        text.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        text.setText(state == 2 ? R.string.empty_error : R.string.empty_nothing);
    }
}
