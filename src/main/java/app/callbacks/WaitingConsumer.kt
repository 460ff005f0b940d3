/*
 * Formats a User's SMS-consent date for display by parsing the yyyy-MM-dd text and rendering it
 * with the wrapped CityconProfilePermissionsViewModel's dateFormat.
 */
package app.callbacks

import androidx.arch.core.util.Function

import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.user.model.User

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class WaitingConsumer(val target: Any) : Function<User?, String?> {

    constructor(viewModel: CityconProfilePermissionsViewModel) : this(viewModel as Any)

    override fun apply(user: User?): String? {
        val viewModel = target as CityconProfilePermissionsViewModel
        return try {
            // Any parse or format exception returns an empty string instead of propagating.
            LocalDate.parse(user?.smsSendingAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd")).toString(viewModel.dateFormat)
        }catch (e:Exception){
            ""
        }
    }
}
