/*
 * Builds request URLs for the community data, geofence log and geofence endpoints by joining the
 * legacy base URL, a path segment and query parameters from the inherited builder. A single shared
 * instance is created lazily through getInstance.
 */
package com.bratanor.citycon.community.data

import android.annotation.SuppressLint
import android.content.Context
import com.bratanor.commonCommunity.data.CommonCommunityBratanorURL

class CityconCommunityBratanorURL private constructor(context: Context) :
    CommonCommunityBratanorURL(context) {

    /**
     * A null communityId throws at the !! before any URL is returned.
     */
    fun communityData(communityId: String?) = legacyBaseURL() + "communitydata" + queryParams(false) +
            addParam("communityId", communityId!!)

    fun geofenceLog() = legacyBaseURL() + "geofencelog" + queryParams()

    fun geofences() = legacyBaseURL() + "geofences" + queryParams()

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance5: CityconCommunityBratanorURL? = null

        fun getInstance(context: Context): CityconCommunityBratanorURL {
            if (instance5 == null) {
                instance5 = CityconCommunityBratanorURL(context)
            }

            return instance5!!
        }
    }
}
