/*
 * Wraps each string value in a one-element list under the same key, so {a=x} becomes {a=[x]}; an
 * empty map yields an empty map.
 */
package com.bratanor.hyperinutils.mappers

class ListStringMapper : Mapper<Map<String, String>, Map<String, List<String>>> {
    override fun map(model: Map<String, String>): Map<String, List<String>> {
        val result = mutableMapOf<String, List<String>>()
        model.forEach {
            result[it.key] = listOf(it.value)
        }
        return result
    }
}
