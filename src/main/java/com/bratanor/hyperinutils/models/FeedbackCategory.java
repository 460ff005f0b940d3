/*
 * Fixed set of four feedback categories, each tied to the string resource holding its display
 * label.
 */
package com.bratanor.hyperinutils.models;

import com.bratanor.hyperinutils.R;

public enum FeedbackCategory {
    THANKS(R.string.feedback_category_thanks),
    SUGGESTION(R.string.feedback_category_suggestion),
    COMPLAINT(R.string.feedback_category_complaint),
    OTHER(R.string.feedback_category_other);

    private int localizationRes;

    FeedbackCategory(int localizationRes) {
        this.localizationRes = localizationRes;
    }

    /**
     * Linear scan for the constant whose ordinal equals the argument; for example 2 gives
     * COMPLAINT, while 4 or -1 throws. Ordinals follow declaration order, so reordering the
     * constants changes which number maps to which category.
     */
    public static FeedbackCategory getOrdinal(int ordinalValue) {
        for (FeedbackCategory category : FeedbackCategory.values()) {
            if (ordinalValue == category.ordinal()) {
                return category;
            }
        }
        throw new IndexOutOfBoundsException("FeedbackCategory ordinal " + ordinalValue + " is out of bounds");
    }

    public int getLocalizationRes() {
        return localizationRes;
    }
}
