/*
 * Header row that shows a drawable resource centre-cropped through Picasso in the list_banner
 * layout, optionally with a gradient drawn over it. Because its type is HEADER, BratanorAdapter's
 * filter keeps it in every group it belongs to.
 */
package com.bratanor.hyperinutils.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

public class Banner<T> implements ListItem<T> {

    public int imageResId;
    public GradientDrawable background;

    public Banner(int imageResId) {
        this.imageResId = imageResId;
    }

    public Banner(int imageResId, GradientDrawable background) {
        this(imageResId);
        this.background = background;
    }

    @Override
    public View getView(LayoutInflater inflater, View reuse, ViewGroup parent) {
        // A fresh view is inflated on every call; the reuse view is ignored.
        View v = inflater.inflate(R.layout.list_banner, parent, false);
        ImageView heroImage = ViewUtils.findViewById(v, R.id.hero_image);
        Picasso.get().load(imageResId).fit().centerCrop().into(heroImage);

        // The overlay is added as the last child of the root, so it draws above the hero image.
        // The root must be a FrameLayout or the cast throws.
        if(background != null){
            ImageView overlay = new ImageView(v.getContext());
            overlay.setImageDrawable(background);

            //noinspection ConstantConditions
            ((FrameLayout)v).addView(overlay);
        }

        return v;
    }

    @Override
    public RowType getViewType() {
        return RowType.HEADER;
    }

    @Override
    public T getItem() {
        // Returning null makes BratanorAdapter.isEnabled treat the banner as not clickable.
        return null;
    }
}
