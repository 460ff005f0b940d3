/*
 * Caches the store name and benefit description text views of a RecyclerView row, found once by id
 * in the constructor. An adapter can then bind them directly, through the public fields or the
 * getters and setters.
 */
package com.bratanor.user.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.commonuser.R;

public class PersonnelBenefitsListHolder extends RecyclerView.ViewHolder {

    public TextView storeName;
    public TextView benefitDescription;

    public PersonnelBenefitsListHolder(View itemView) {
        super(itemView);
        // Each field is null if the inflated layout has no view with that id.
        storeName = itemView.findViewById(R.id.store_name);
        benefitDescription = itemView.findViewById(R.id.benefit_description);
    }

    public TextView getBenefitDescription() {
        return benefitDescription;
    }

    public TextView getStoreName() {
        return storeName;
    }

    public void setBenefitDescription(TextView benefitDescription) {
        this.benefitDescription = benefitDescription;
    }

    public void setStoreName(TextView storeName) {
        this.storeName = storeName;
    }
}
