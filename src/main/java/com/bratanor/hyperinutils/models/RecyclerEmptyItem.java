/*
 * RecyclerItem that carries the text, typeface and transparency flag for an empty list row. The
 * constructor sets all three values, and each one can be replaced afterwards through its setter.
 */
package com.bratanor.hyperinutils.models;

import android.graphics.Typeface;

import com.bratanor.hyperinutils.interfaces.RecyclerItem;

public class RecyclerEmptyItem implements RecyclerItem {

    private Typeface mTypeface;
    private String mText;
    private boolean mTransparent;

    public RecyclerEmptyItem(String text, Typeface typeface, boolean transparent) {
        this.mText = text;
        this.mTypeface = typeface;
        this.mTransparent = transparent;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypeface(Typeface typeface) {
        this.mTypeface = typeface;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    /**
     * Uses a get prefix rather than is, so callers must look for getTransparent when reading the
     * flag.
     */
    public boolean getTransparent() {
        return mTransparent;
    }

    /**
     * Replaces the transparency flag given to the constructor.
     */
    public void setTransparent(boolean bool) {
        this.mTransparent = bool;
    }
}
