/*
 * Wraps a list of key and text pairs and offers them as a key-to-text map.
 */
package com.bratanor.hyperinutils.models

import com.google.common.collect.Maps

data class Localizations(
    val localizations: List<Localization>
) {
    /**
     * Rebuilt on every read; with duplicate keys, the later list entry overwrites the earlier one.
     */
    val localizationsMap: Map<String, String>
        get() {
            val map = Maps.newHashMap<String, String>()

            for (localization in localizations) {
                map[localization.key] = localization.text
            }

            return map
        }
}
