/*
 * Base RecyclerView adapter over a list of RecyclerItem. Each item's view type comes from the
 * interface it implements. The adapter creates and binds the empty-row type itself and leaves
 * every other type to the subclass through onCreateNonEmptyViewHolder and
 * onBindNonEmptyViewHolder. Bound holders that are not HeaderHolder forward clicks on their item
 * to the single ViewClickListener. setDataset must supply the list before the RecyclerView asks
 * for the item count.
 */
package com.bratanor.hyperinutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.holder.HeaderHolder;
import com.bratanor.hyperinutils.holder.RecyclerEmptyItemHolder;
import com.bratanor.hyperinutils.interfaces.DynamicRecyclerHeaderItem;
import com.bratanor.hyperinutils.interfaces.RecyclerItem;
import com.bratanor.hyperinutils.interfaces.RecyclerSeparatorItem;
import com.bratanor.hyperinutils.interfaces.StaticRecyclerHeaderItem;
import com.bratanor.hyperinutils.models.RecyclerEmptyItem;

import java.util.List;

public abstract class RecyclerListAdapter<T extends RecyclerItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setDataset; getItemCount dereferences it.
     */
    public List<T> mDataset;
    public ViewClickListener<T> viewClickListener;
    public Context mContext;

    public RecyclerListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * 0=static header, 1=dynamic header, 2=item, 3=empty view, 4=separator
     */
    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so an item that is both a static and a dynamic header gets type
        // 0.
        if (mDataset.get(position) instanceof StaticRecyclerHeaderItem) {
            return 0;
        } else if (mDataset.get(position) instanceof DynamicRecyclerHeaderItem) {
            return 1;
        } else if (mDataset.get(position) instanceof RecyclerEmptyItem) {
            return 3;
        } else if (mDataset.get(position) instanceof RecyclerSeparatorItem) {
            return 4;
        } else {
            // Any item matching none of the checks is a plain item, type 2.
            return 2;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The branch is chosen by holder class; the item at that position is then cast to
        // RecyclerEmptyItem.
        if (holder instanceof RecyclerEmptyItemHolder) {
            RecyclerEmptyItem emptyItem = (RecyclerEmptyItem) mDataset.get(position);
            TextView descriptionText = ((RecyclerEmptyItemHolder) holder).getText();
            descriptionText.setText(emptyItem.getText());
            descriptionText.setTypeface(emptyItem.getTypeface());
            // The background is changed only when the item asks for transparency and is otherwise
            // not touched here.
            if (emptyItem.getTransparent()) {
                descriptionText.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            }
        } else {
            onBindNonEmptyViewHolder(holder, position);
            // HeaderHolder instances get no click listener.
            if (!(holder instanceof HeaderHolder)) {
                // The click looks up mDataset at the position captured during binding and reads
                // viewClickListener when clicked. A listener set after binding still receives
                // clicks.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, clicks are ignored.
                        if (viewClickListener != null) {
                            viewClickListener.onViewClick(mDataset.get(position));
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 3 is built here; types 0, 1, 2 and 4 all go to the subclass.
        if (viewType == 3) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_text_row, parent, false);
            return new RecyclerEmptyItemHolder(emptyView);
        }
        return onCreateNonEmptyViewHolder(parent, viewType);
    }

    abstract public RecyclerView.ViewHolder onCreateNonEmptyViewHolder(final ViewGroup parent, int viewType);

    /**
     * Bind a view to a view holder. This <b>will not</b> be called when an empty row is bound.
     * @param holder the holder
     * @param i position
     */
    abstract public void onBindNonEmptyViewHolder(final RecyclerView.ViewHolder holder, final int i);

    public void setDataset(List<T> dataset) {
        mDataset = dataset;
        // Keeps the caller's list itself and refreshes every row.
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; null stops click forwarding.
     */
    public void setViewClickListner(ViewClickListener<T> listener) {
        viewClickListener = listener;
    }

    public interface ViewClickListener<T> {
        void onViewClick(T viewClicked);
    }
}
