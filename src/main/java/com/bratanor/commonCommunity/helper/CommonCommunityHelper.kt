/*
 * Extends CommonUserHelper with community-specific construction and a shared temporary user. The
 * single-context constructor reads the user proxy of the default community proxy for the
 * application context. The two-argument constructor passes the given proxy straight to the
 * superclass. getBirthFieldName needs no instance and picks the label for the birth-date field
 * from a shopping center's date-of-birth format option.
 */
package com.bratanor.commonCommunity.helper

import android.content.Context

import com.bratanor.commonCommunity.CommonCommunityProxy
import com.bratanor.commonCommunity.DefaultCommonCommunityProxy
import com.bratanor.hyperinutils.helpers.DateFormatter
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.helper.CommonUserHelper
import com.bratanor.user.interfaces.CommonCommunityUserI

open class CommonCommunityHelper : CommonUserHelper {

    constructor(context: Context) : super(context) {
        DefaultCommonCommunityProxy.getInstance(context.applicationContext)
                .commonCommunityUserProxy
    }

    constructor(context: Context, commonCommunityProxy: CommonCommunityProxy<*>) : super(
        context,
        commonCommunityProxy
    )

    /**
     * TempUser is a singleton object, so one user value is shared by every caller in the process
     * until clearUser sets it back to null.
     */
    object TempUser {
        var user: CommonCommunityUserI? = null

        fun clearUser() {
            user = null
        }
    }

    companion object {
        /**
         * The full-date format and any value matching none of the known formats both get the
         * birth-date label; year gets birth-year, and year-month gets year-and-month.
         */
        fun getBirthFieldName(context: Context, shoppingCenter: ShoppingCenter): String {
            val datePreference = shoppingCenter.options.dateOfBirthFormatter
            var dateFieldName: String
            if (datePreference == DateFormatter.FullDateFormat.value) {
                dateFieldName =
                    context.getString(com.bratanor.commonCommunity.R.string.common_community_birth_date)
            } else if (datePreference == DateFormatter.YearFormat.value) {
                dateFieldName =
                    context.getString(com.bratanor.commonCommunity.R.string.common_community_birth_year)
            } else if (datePreference == DateFormatter.YearMonthFormat.value) {
                dateFieldName =
                    context.getString(com.bratanor.commonCommunity.R.string.common_community_birth_year_and_month)
            } else {
                dateFieldName =
                    context.getString(com.bratanor.commonCommunity.R.string.common_community_birth_date)
            }
            return dateFieldName
        }

    }
}
