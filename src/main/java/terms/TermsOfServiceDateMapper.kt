package terms

import androidx.arch.core.util.Function
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.user.model.User
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * The user's terms-of-service acceptance time (ISO with milliseconds and zone offset) as a date in
 * the view model's format; a missing or malformed time gives an empty text.
 */
class TermsOfServiceDateMapper(private val viewModel: CityconProfilePermissionsViewModel) : Function<User?, String> {

    override fun apply(user: User?): String {
        return try {
            // LocalDateTime drops the zone offset, so the date shown is the one written in the
            // text, not converted to the device's zone. Any parse failure gives empty text.
            LocalDateTime.parse(user?.termsOfServiceAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).toString(viewModel.dateFormat)
        } catch (e: Exception) {
            ""
        }
    }
}
