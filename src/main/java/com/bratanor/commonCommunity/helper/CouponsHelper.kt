/*
 * Turns coupon data into lists, dates and display text. getValidityText calls
 * getValidityDateRanges, which calls getSelectedDates, which calls removeTime. Along that path
 * each coupon's validity becomes single days, then runs of consecutive days, then text. Parsing
 * expiration dates and removing the time of day both go through the one shared yyyy-MM-dd
 * dateFormat. The other methods filter coupons by store, pick two coupons for display, check a
 * single date and sort by hours.
 */
package com.bratanor.commonCommunity.helper

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.google.common.base.Joiner
import com.google.common.base.Strings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.DateHelper
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.DateRange
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.old.xml.Utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

import coupons.HoursComparator

class CouponsHelper {

    /**
     * removeTime formats a date with this pattern and parses it back, which resets the time of day
     * to midnight. Expiration dates are parsed with the same pattern.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")


    /**
     * Keeps only the coupons that belong to the selected store.
     */
    fun filterItems(store: Store?, coupons: List<CouponEntity>): List<CouponEntity> {
        // A null store means no filtering, and the input list itself is returned.
        if (store == null) return coupons

        val filterItem: MutableList<CouponEntity> = mutableListOf()

        for (entity in coupons) {
            // A storeId of -1 marks a coupon tied to no store, so it is dropped whenever a store
            // is given.
            if (entity.storeId != -1L && store.id == (entity.storeId)) {
                filterItem.add(entity)
            }
        }

        return filterItem
    }

    /**
     * Lists every day from today's midnight through the end of each coupon's expiration day and
     * skips excluded days. Results for several coupons are appended one after another, so a day
     * can appear more than once.
     */
    fun getSelectedDates(couponEntities: List<CouponEntity>): List<Date> {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val list: MutableList<Date> = mutableListOf()
        val startDate = removeTime(Date())

        for (couponEntity in couponEntities) {
            val dates: MutableList<Date> = mutableListOf()
            var endDate: Date? = null

            try {
                endDate = dateFormat.parse(couponEntity.validity.expirationDate)
                endDate = Utils.toEndOfDay(endDate)

                // Blank excluded-date entries are skipped; the others are parsed as ISO times.
                for (exDate in couponEntity.validity.excludedDates) {
                    if (exDate.isNotEmpty()) {
                        val parsed = DateHelper.parseISOTime(exDate)
                        dates.add(parsed)
                    }
                }

            } catch (e: ParseException) {
                val title = couponEntity.title
                val expirationDate = couponEntity.validity.expirationDate
                Log.e("coupons", "getAllDates exception while parsing dates of coupon $title endDate => $endDate expirationDate => $expirationDate")
                crashlytics.recordException(e)
            }
            // a coupon whose expiration date could not be parsed has no dates
            if (endDate == null) continue

            val cal0 = Calendar.getInstance()
            cal0.time = startDate
            val cal1 = Calendar.getInstance()
            cal1.time = endDate
            var date = cal0.time

            // Suppose the end is two days ahead, at the end of that day. Then cal0 yields today,
            // tomorrow and the day after, each at midnight, and stops at the third midnight, which
            // is after the end.
            while (!cal0.after(cal1)) {
                // This is an exact Date match, so an excluded day is skipped only if it parsed to
                // that day's midnight instant.
                if (!dates.contains(date)) {
                    list.add(date)
                }
                cal0.add(Calendar.DATE, 1)
                date = cal0.time
            }
        }

        return list
    }

    /***
     * Get available coupons with random 2 that has photos otherwise text.
     */
    fun getTwoRandomCoupons(coupons: List<CouponEntity>): List<CouponEntity> {
        val couponsToPick: MutableList<CouponEntity> = mutableListOf()
        val offersWithPhoto = ArrayList<CouponEntity>()
        for (coupon in coupons) {
            if (!Strings.isNullOrEmpty(coupon.imageUrl)) {
                offersWithPhoto.add(coupon)
            }
        }
        couponsToPick.addAll(offersWithPhoto)
        Collections.shuffle(couponsToPick)
        val couponsWithoutPhoto = ArrayList<CouponEntity>()
        for (coupon in coupons) {
            if (!couponsToPick.contains(coupon)) {
                couponsWithoutPhoto.add(coupon)
            }
        }
        Collections.shuffle(couponsWithoutPhoto)
        val finalList = ArrayList<CouponEntity>()
        finalList.addAll(couponsToPick)
        finalList.addAll(couponsWithoutPhoto)
        return finalList.subList(0, minOf(2, finalList.size)).toMutableList()
    }

    /**
     * Groups the coupon's sorted days into runs of consecutive days. For example, days 1, 2, 3 and
     * 5 give the range 1 to 3 and the range 5 with its end left null.
     */
    fun getValidityDateRanges(couponEntity: CouponEntity): List<DateRange> {
        val allDates = getSelectedDates(listOf(couponEntity))
        Collections.sort(allDates)
        val validityDateRanges: MutableList<DateRange> = mutableListOf()
        var expectedNextDate: Date? = null
        for (couponDate in allDates) {
            val date = removeTime(couponDate)

            var startWithNewDate = true

            if (expectedNextDate != null) {
                // Moving one day past the previous date means a match below marks this date as
                // directly following the last one.
                expectedNextDate = DateHelper.addDays(expectedNextDate, 1)
            }
            if (expectedNextDate != null && date == expectedNextDate) {
                startWithNewDate = false
            }

            if (startWithNewDate) {
                expectedNextDate = Date(date.time)
                validityDateRanges.add(DateRange(date, null))
            } else {
                // This extends the end of the open range. A run of one day keeps a null end.
                validityDateRanges[validityDateRanges.size - 1].to = date
            }
        }
        return validityDateRanges
    }

    /**
     * The result is a prefix ("valid whole day", or "valid at" with the coupon's validityText),
     * then the following-dates label, then the ranges joined by two spaces.
     */
    fun getValidityText(ctx: Context, couponEntity: CouponEntity): String {
        val datRanges = getValidityDateRanges(couponEntity)
        val rangeStrings: MutableList<String> = mutableListOf()

        for (range in datRanges) {
            rangeStrings.add(range.getText(ctx))
        }
        val validText = Joiner.on("  ").join(rangeStrings)
        val validWholeDay: String
        if (couponEntity.validity.validWholeDay) {
            validWholeDay = ctx.resources.getString(R.string.mobilebenefits_valid) + " " +
                    ctx.resources.getString(R.string.validWholeDay)
        } else {
            // The literal %@ placeholder in the resource string is replaced by the coupon's
            // validityText.
            validWholeDay = ctx.resources.getString(R.string.mobilebenefits_valid_at).replace("%@", couponEntity.validityText)
        }
        return validWholeDay + " " + ctx.resources.getString(R.string.mobile_benefits_following_dates) + " " + validText
    }

    /**
     * Returns true when the date is before the end of the expiration day and its ISO date string
     * is not among the excluded dates.
     */
    fun isValidIn(coupon: CouponEntity, date: Date): Boolean {
        val provided = DateHelper.formatISODate(date)
        var toDate: Date? = null
        try {
            toDate = dateFormat.parse(coupon.validity.expirationDate)
        } catch (e: ParseException) {

        }
        return date.before(Utils.toEndOfDay(toDate)) && !coupon.validity.excludedDates.contains(provided)
    }

    /**
     * If parsing fails, the error is logged and recorded, and the input is returned unchanged.
     */
    fun removeTime(date: Date): Date {
        val crashlytics = FirebaseCrashlytics.getInstance()
        var date = date
        try {
            date = dateFormat.parse(dateFormat.format(date)) as Date
        } catch (e: ParseException) {
            Log.e("coupons", "failed to parse $date")
            crashlytics.recordException(e)
        }
        return date
    }

    /**
     * Sorts the given list itself with HoursComparator, then splits it in two. Coupons not valid
     * the whole day come first, and whole-day coupons follow, each group keeping the comparator's
     * order.
     */
    fun sortByHours(offersForDate: List<CouponEntity>): List<CouponEntity> {
        Collections.sort(offersForDate, HoursComparator.INSTANCE)
        val sortedList = ArrayList<CouponEntity>()
        for (entity in offersForDate) {
            if (!entity.validity.validWholeDay) {
                sortedList.add(entity)
            }
        }
        for (entity in offersForDate) {
            if (entity.validity.validWholeDay) {
                sortedList.add(entity)
            }
        }
        return sortedList
    }

}
