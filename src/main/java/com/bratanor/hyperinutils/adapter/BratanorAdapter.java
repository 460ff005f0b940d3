/*
 * ArrayAdapter of ListItem rows that hands view creation, view type and enabled state to each row
 * and adds a text filter. allItems is the full list, and displayedItems is the list that count,
 * getItem and getView read. The filter replaces displayedItems with its result, while changeData
 * resets both lists to a copy of the new rows. Filtering splits allItems into groups at SEPARATOR
 * rows and keeps headers and matching rows.
 */
package com.bratanor.hyperinutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.helpers.ListItemGroup;
import com.bratanor.hyperinutils.helpers.ListItemHelperKt;

import java.util.ArrayList;
import java.util.List;

public class BratanorAdapter<T> extends ArrayAdapter<ListItem<T>> {

    public LayoutInflater inflater;
    public List<ListItem<T>> allItems;
    public List<ListItem<T>> displayedItems;

    public BratanorAdapter(Context context, int resource, List<ListItem<T>> objects) {
        super(context, resource, objects);

        // Both fields start as the very list passed in.
        allItems = objects;
        displayedItems = allItems;
        
        inflater = LayoutInflater.from(context);
    }

    public void changeData(List<ListItem<T>> newItems) {
        // Copying first matters when newItems is the list held in displayedItems: clear() empties
        // that list, and the copy keeps the new rows.
        List<ListItem<T>> items = Lists.newArrayList(newItems);
        clear();
        for (ListItem<T> item : items) {
            insert(item, getCount());
        }
        allItems = items;
        // Any earlier filter result is dropped here until the filter runs again.
        displayedItems = allItems;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        super.clear();
        // getCount reads displayedItems, so it must be emptied along with the base storage.
        displayedItems.clear();
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // A row is clickable only when its getItem is non-null.
        return displayedItems.get(position).getItem() != null;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<ListItem<T>> values = new ArrayList<>();

                // Filtering only happens when at least one row holds a BratanorFilterable;
                // otherwise every row is shown.
                boolean hasFilterable = Iterables.any(allItems, new Predicate<ListItem>() {
                    @Override
                    public boolean apply(ListItem item) {
                        return item.getItem() instanceof BratanorFilterable;
                    }
                });

                if (hasFilterable) {
                    // Matching is a case-insensitive substring test: "caf" matches a row whose
                    // filterable text is "Café Central".
                    String filterString = constraint.toString().toLowerCase();
                    // Each group holds an optional header and the rows that follow it up to the
                    // next SEPARATOR.
                    List<ListItemGroup<T>> groups = ListItemHelperKt.split(allItems, ListItem.RowType.SEPARATOR);
                    for (ListItemGroup<T> group : groups) {
                        ArrayList<ListItem<T>> visibleRows = new ArrayList<>();

                        for (ListItem<T> item : group.getItems()) {
                            // The switch has no SEPARATOR case, so any separator row inside a
                            // group's items is dropped.
                            switch (item.getViewType()) {
                                // HEADER rows are always kept, so one alone keeps its group
                                // visible.
                                case HEADER: {
                                    visibleRows.add(item);
                                    break;
                                }

                                case ITEM: {
                                    // ITEM rows that are not filterable are always kept.
                                    // Filterable rows are kept if any of their texts matches, and
                                    // the break adds each row at most once.
                                    if (item.getItem() instanceof BratanorFilterable) {
                                        BratanorFilterable filterable = (BratanorFilterable) item.getItem();
                                        for (final String text : filterable.getFilterableTexts()) {
                                            if (text.toLowerCase().contains(filterString.toString())) {
                                                visibleRows.add(item);
                                                break;
                                            }
                                        }
                                    } else {
                                        visibleRows.add(item);
                                    }
                                    break;
                                }
                            }
                        }

                        // A group with no surviving rows is dropped together with its header.
                        if (!visibleRows.isEmpty()) {
                            if (group.getHeader() != null) values.add(group.getHeader());
                            values.addAll(visibleRows);
                        }
                    }
                } else {

                    // No filterables -> show all items
                    values.addAll(allItems);
                }

                results.count = values.size();
                results.values = values;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // With no matches, the list is emptied and invalidated.
                displayedItems = (List<ListItem<T>>) results.values;
                // An empty result invalidates the list; any other result just refreshes it.
                if (results.count == 0) {
                    notifyDataSetInvalidated();
                } else {
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getViewTypeCount() {
        // One view type per RowType, so the ordinals from getItemViewType, 0 to 2, stay within
        // range.
        return ListItem.RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return displayedItems.get(position).getViewType().ordinal();
    }

    @Nullable
    @Override
    public ListItem<T> getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public View getView(int position, View reuse, ViewGroup parent) {
        // The row builds its own view; the reuse view is only passed along.
        return displayedItems.get(position).getView(inflater, reuse, parent);
    }
}
