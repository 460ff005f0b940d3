/*
 * Holds a replaceable list of LatestItem, empty unless one is given.
 */
package com.bratanor.hyperinutils.data

import com.bratanor.hyperinutils.models.LatestItem

class LatestItems (var latestItems: List<LatestItem> = ArrayList())
