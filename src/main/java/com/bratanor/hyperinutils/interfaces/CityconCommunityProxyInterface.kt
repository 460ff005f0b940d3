package com.bratanor.hyperinutils.interfaces

import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment

/**
 * The community module's proxy, as the menu home sees it: the membership and parking pages.
 */
interface CityconCommunityProxyInterface {

    /**
     * All return types are non-null, so each fragment and the plate must always be supplied.
     */
    val isCommunityUserLoggedIn: Boolean

    fun getMyMembershipFragment(): DefaultBratanorFragment

    fun getParkingView(): DefaultBratanorFragment

    fun getParkingPlate(): String
}
