package mappers

import androidx.arch.core.util.Function
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.user.model.User
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * The user's email-marketing acceptance date (yyyy-MM-dd) in the view model's format; a missing or
 * malformed date gives an empty text.
 */
class EmailDateMapper(private val viewModel: MarketingPermissionsViewModel) : Function<User?, String> {

    override fun apply(user: User?): String {
        // Catching Exception treats a missing value and a parse failure alike, and both give an
        // empty string.
        return try {
            LocalDate.parse(user?.emailSendingAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd")).toString(viewModel.dateFormat)
        } catch (e: Exception) {
            ""
        }
    }
}
