/*
 * Caches the two views of a RecyclerView header row, a text view under R.id.name and an image view
 * under R.id.currentPosition. Both are looked up once in the constructor, so an adapter can bind
 * them without repeated lookups, and they can be read or replaced through the fields or accessors.
 */
package com.bratanor.user.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.commonuser.R;

public class PersonnelBenefitsListHeaderHolder extends RecyclerView.ViewHolder {

    public TextView storeNameFirstCharacter;
    public ImageView selector;

    public PersonnelBenefitsListHeaderHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the item layout lacks the id, so the inflated layout must
        // contain both ids.
        storeNameFirstCharacter = itemView.findViewById(R.id.name);
        selector = itemView.findViewById(R.id.currentPosition);
    }

    public ImageView getSelector() {
        return selector;
    }

    public TextView getStoreNameFirstCharacter() {
        return storeNameFirstCharacter;
    }

    public void setSelector(ImageView selector) {
        this.selector = selector;
    }

    public void setStoreNameFirstCharacter(TextView storeNameFirstCharacter) {
        this.storeNameFirstCharacter = storeNameFirstCharacter;
    }
}
