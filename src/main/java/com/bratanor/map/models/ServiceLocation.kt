/*
 * Holds one service point: its type code, floor and x/y position.
 */
package com.bratanor.map.models

import androidx.annotation.Keep

@Keep
data class ServiceLocation(
    val id: String,
    var serviceType: Int,
    var floorIndex: String,
    var x: Float,
    var y: Float
)
