/*
 * Drawer row that shows an item's text and icon resource, reusing views through a ViewHolder kept
 * in the view's tag. The holder is created only when convertView is null; otherwise the tag is
 * cast back, so any recycled view passed in must have been built by this class.
 */
package com.bratanor.app.adapter.drawer;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bratanor.app.R;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.percolate.caffeine.ViewUtils;

public class DrawerRow implements ListItem<DrawerListItem> {


        public LayoutInflater inflater;
        public DrawerListItem item;


        public DrawerRow(LayoutInflater inflater, DrawerListItem item, boolean isBold, Typeface bold) {
            this.inflater = inflater;
            this.item = item;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                // Inflation uses the inflater stored at construction, not the one passed to
                // getView.
                convertView = this.inflater.inflate(R.layout.navigation_menu_item, parent, false);

                holder.icon = ViewUtils.findViewById(convertView,R.id.icon);
                holder.text = ViewUtils.findViewById(convertView,R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(item.getText());
            holder.icon.setImageResource(item.getIconId());
            return convertView;
        }

        @Override
        public ListItem.RowType getViewType() {
            // Reported as ITEM, whereas DrawerSeparator reports SEPARATOR.
            return RowType.ITEM;
        }

        @Override
        public DrawerListItem getItem() {
            return item;
        }

        /**
         * This is an inner, non-static class, so each holder keeps a reference to its enclosing
         * row.
         */
        public class ViewHolder {
            public NetworkImageView icon;
            public TextView text;

        }
    }
