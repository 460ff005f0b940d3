/*
 * Wraps a list of service points as a single payload object.
 */
package com.bratanor.map.models

import androidx.annotation.Keep

@Keep
data class ServiceLocations(
    val serviceLocations: List<ServiceLocation>
)
