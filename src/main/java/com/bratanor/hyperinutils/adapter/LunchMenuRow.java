/*
 * List row for one LunchMenu, built in the lunch_list_item layout. It shows the store logo through
 * Volley's NetworkImageView, or a grey-tinted placeholder, plus the store name, lunch hours,
 * general information, the current day's menu and a formatted date. The row uses the typefaces,
 * date format and image loader it was given. Each getView call inflates a new view and stores a
 * new RowHolder as its tag. getItem returns the menu, so BratanorAdapter treats the row as
 * clickable.
 */
package com.bratanor.hyperinutils.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.models.DailyLunchMenu;
import com.bratanor.hyperinutils.models.LunchMenu;
import com.bratanor.hyperinutils.models.Store;
import com.percolate.caffeine.ViewUtils;

import java.text.DateFormat;
import java.util.Date;

public class LunchMenuRow implements ListItem<LunchMenu> {
    /**
     * Parsed once per row from a fixed hex colour and used only to tint the placeholder logo.
     */
    public final int grayTint;
    public LunchMenu lunchMenu;
    public Typeface mainTypeface;
    public Typeface boldTypeface;
    public Date date;
    /**
     * Formats date into the date view; every row built with the same Date shows the same text.
     */
    public DateFormat dateFormat;
    /**
     * Used only when the store has a non-empty logo URL.
     */
    public ImageLoader imageLoader;

    public LunchMenuRow(LunchMenu lunchMenu, Date date, Typeface mainTypeface, Typeface boldTypeface, DateFormat dateFormat, ImageLoader imageLoader) {
        this.lunchMenu = lunchMenu;
        this.date = date;
        this.mainTypeface = mainTypeface;
        this.boldTypeface = boldTypeface;
        this.dateFormat = dateFormat;
        this.imageLoader = imageLoader;
        this.grayTint = Color.parseColor("#DDDDDD");
    }

    @Override
    public LunchMenu getItem() {
        return lunchMenu;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

    @Override
    public View getView(LayoutInflater inflater, View reuse, ViewGroup parent) {
        // Built fresh on each call and set as the view's tag; the reuse view is never consulted.
        RowHolder holder = new RowHolder();

        View v = inflater.inflate(R.layout.lunch_list_item, parent, false);

        holder.storeName = ViewUtils.findViewById(v, R.id.store_name);
        holder.lunchHours = ViewUtils.findViewById(v, R.id.lunch_hours);
        holder.description = ViewUtils.findViewById(v, R.id.description);
        holder.menu = ViewUtils.findViewById(v, R.id.menu);
        holder.date = ViewUtils.findViewById(v, R.id.date);
        holder.logo = ViewUtils.findViewById(v, R.id.image);

        v.setTag(holder);

        // May be null; the menu view then keeps its layout text.
        DailyLunchMenu currentMenu = lunchMenu.getCurrentMenu();

        // The store must be non-null, since its logo URL and name are read unconditionally.
        Store store = lunchMenu.getStore();
        String storeLogoURL = store.getLogoURL();

        // Log URL
        Log.d("App", "Logo URL for store " + store + " is " + storeLogoURL);

        // A non-empty URL is loaded through imageLoader. Otherwise the placeholder is set both as
        // default and as current image and tinted with SRC_ATOP, which paints the tint over its
        // opaque pixels.
        if (!Strings.isNullOrEmpty(storeLogoURL)) {
            holder.logo.setImageUrl(storeLogoURL, imageLoader);
        } else {
            holder.logo.setDefaultImageResId(R.drawable.im_lunch_placeholder);
            holder.logo.setImageResource(R.drawable.im_lunch_placeholder);
            holder.logo.setColorFilter(grayTint, PorterDuff.Mode.SRC_ATOP);
        }
        holder.storeName.setText(store.getName());

        holder.lunchHours.setText(lunchMenu.getLunchTime());
        holder.description.setText(lunchMenu.getGeneralInformation());

        if (currentMenu != null) {
            holder.menu.setText(currentMenu.getLunchMenu());
        }

        holder.date.setText(dateFormat.format(this.date));

        // Set typeface
        holder.storeName.setTypeface(this.boldTypeface);
        // Store name, menu and date are bold; hours and description use the main typeface.
        holder.lunchHours.setTypeface(this.mainTypeface);
        holder.description.setTypeface(this.mainTypeface);
        holder.menu.setTypeface(this.boldTypeface);
        holder.date.setTypeface(this.boldTypeface);

        // Marquee
        holder.lunchHours.setSelected(true);

        return v;
    }

    /**
     * Inner class holding the six views of one row.
     */
    public class RowHolder {
        public TextView storeName;
        public TextView lunchHours;
        public TextView description;
        public TextView menu;
        public TextView date;
        public NetworkImageView logo;
    }
}
