/*
 * Adds no behaviour of its own: each constructor passes the context, and optionally a
 * CommunityProxy, to CommonCommunityHelper.
 */
package com.bratanor.citycon.community.helpers

import android.content.Context
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.commonCommunity.helper.CommonCommunityHelper

class CommunityHelper : CommonCommunityHelper {

    constructor(context: Context) : super(context)

    constructor(context: Context, communityProxy: CommunityProxy) : super(
        context,
        communityProxy
    )
}
