package coupons;

import com.bratanor.hyperinutils.models.CouponEntity;

import java.util.Comparator;

/**
 * Orders coupons by the hour their validity starts, then by the hour it ends.
 */
public final class HoursComparator implements Comparator<CouponEntity> {
    public static final HoursComparator INSTANCE = new HoursComparator();

    private HoursComparator() {
    }

    @Override
    public int compare(CouponEntity first, CouponEntity second) {
        // Integer.compare avoids the overflow that subtraction could cause. Equal start hours fall
        // back to end hours, so 9–17 comes before 9–18, and equal pairs give 0.
        int byStart = Integer.compare(first.getValidity().getValidFromHour(), second.getValidity().getValidFromHour());
        return byStart != 0 ? byStart : Integer.compare(first.getValidity().getValidToHour(), second.getValidity().getValidToHour());
    }
}
