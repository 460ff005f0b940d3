/*
 * View holder that finds the TextView with id text once, when it is built, and exposes it both as
 * a public field and through getText.
 */
package com.bratanor.hyperinutils.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.hyperinutils.R;

public class RecyclerEmptyItemHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public RecyclerEmptyItemHolder(View itemView) {
        super(itemView);
        // The cast assumes the item layout's text view is a TextView, or a subclass of one.
        textView = (TextView) itemView.findViewById(R.id.text);
    }

    public TextView getText() {
        return textView;
    }
}
