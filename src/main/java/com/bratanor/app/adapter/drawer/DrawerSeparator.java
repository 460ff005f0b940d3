/*
 * Drawer header row that shows a title in a given typeface, with the same tag-held ViewHolder
 * reuse as DrawerRow. It copies the item's text when built, so later changes to the item are not
 * reflected, and it exposes no item to callers.
 */
package com.bratanor.app.adapter.drawer;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.app.R;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.percolate.caffeine.ViewUtils;

public class DrawerSeparator implements ListItem<DrawerListItem> {


        public LayoutInflater inflater;
        public String title;
        public Typeface typeface;


        /**
         * Only the item's text is kept; the rest of the item is not stored.
         */
        public DrawerSeparator(LayoutInflater inflater, DrawerListItem item, Typeface semiBold) {
            this.inflater = inflater;
            this.title = item.getText();
            this.typeface = semiBold;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = this.inflater.inflate(R.layout.navigation_menu_separator, parent, false);

                holder.text = ViewUtils.findViewById(convertView,R.id.text);
                convertView.setTag(holder);
            } else {
                // A recycled view is assumed to come from this class, since its tag is cast to
                // this class's ViewHolder.
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(title);
            holder.text.setTypeface(typeface);
            return convertView;
        }

        @Override
        public ListItem.RowType getViewType() {
            return RowType.SEPARATOR;
        }

        @Override
        public DrawerListItem getItem() {
            // Always null, so code that reads drawer items must check for null on separator rows.
            return null;
        }

        public class ViewHolder {
            public TextView text;
        }
    }
