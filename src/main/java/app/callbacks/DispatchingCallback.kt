/*
 * Formats the SMS-consent date of a User for display. The stored yyyy-MM-dd text is parsed and
 * rendered again with the wrapped MarketingPermissionsViewModel's dateFormat. The only public
 * constructor always sets kind to 4, so apply casts target without checking kind.
 */
package app.callbacks

import androidx.arch.core.util.Function

import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.user.model.User

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

// kind records which constructor was used and so which callback target is wrapped
class DispatchingCallback private constructor(val kind: Int, val target: Any) : Function<User?, String> {

    constructor(viewModel: MarketingPermissionsViewModel) : this(4, viewModel)

    override fun apply(input: User?): String {
        val viewModel = target as MarketingPermissionsViewModel
        val t = input
        return try {
            // Any exception while parsing or formatting becomes an empty string and is not
            // rethrown.
            LocalDate.parse(t?.smsSendingAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd")).toString(viewModel.dateFormat)
        }catch (e:Exception){
            ""
        }
    }
}
