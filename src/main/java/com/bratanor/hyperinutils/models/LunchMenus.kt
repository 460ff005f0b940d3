/*
 * Wraps a list of lunch menus as one object.
 */
package com.bratanor.hyperinutils.models

data class LunchMenus(
    val lunchMenus: List<LunchMenu>
)
