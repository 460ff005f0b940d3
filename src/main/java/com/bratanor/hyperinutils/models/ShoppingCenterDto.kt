/*
 * Carries shopping-center data with an empty default for each field, so missing input gives empty
 * lists and strings, not nulls; toShoppingCenter turns it into a ShoppingCenter.
 */
package com.bratanor.hyperinutils.models

import android.content.Context
import androidx.annotation.Keep
import com.bratanor.hyperinutils.R

@Keep
data class ShoppingCenterDto constructor(
    val floors: List<Floor> = listOf(),
    val fieldsOfBusiness: List<FieldOfBusiness> = listOf(),
    val options: Options = Options(),
    val openingHours: String = "",
    val localLinks: List<LocalLink> = listOf(),
    val officeTowerFloors: List<OfficeTowerFloor> = listOf(),
    val officeTowers: List<OfficeTower> = listOf(),
) {
    /**
     * Only floors are reordered; the other lists are shared as the same instances, not copied.
     */
    fun toShoppingCenter(context: Context): ShoppingCenter {
        val result = ShoppingCenter()
        result.floors = floors.sorted()
        result.fieldsOfBusiness = fieldsOfBusiness
        result.options = options
        result.openingHours = openingHours
        result.localLinks = localLinks
        result.officeTowerFloors = officeTowerFloors
        result.officeTowers = officeTowers
        // Lunch visibility comes from a boolean resource rather than the DTO, so it follows the
        // app's resources.
        result.isLunchEnabled = context.resources.getBoolean(R.bool.isLunchVisible)

        return result
    }
}
