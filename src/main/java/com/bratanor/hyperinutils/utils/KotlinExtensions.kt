/*
 * Compares strings while treating null and blank as no value, and copies one property of each
 * collection element into a new list in iteration order.
 */
package com.bratanor.hyperinutils.utils

import kotlin.reflect.KProperty1

fun hasValueChangedIgnoreBlanks(oldValue: String?, newValue: String?): Boolean {
    // Example: null vs "  " gives false, since both are blank; null vs "a" gives true.
    return (newValue != oldValue) &&
        ((oldValue.isNullOrBlank().not()) || (newValue.isNullOrBlank().not()))
}

fun <T, Y> Collection<T>.listOfField(property: KProperty1<T, Y>): List<Y> {
    val result = arrayListOf<Y>()
    forEach {
        result.add(property.get(it))
    }
    return result
}

fun <T, Y, W> Collection<T>.listOfField(
    property: KProperty1<T, Y>, foo: (Y) -> W): ArrayList<W> {
    val result = arrayListOf<W>()
    forEach {
        result.add(property.get(it).let(foo))
    }
    return result
}

/**
 * The same check called on the old value.
 */
@JvmName("hasValueChangedIgnoreBlanksFrom")
fun String?.hasValueChangedIgnoreBlanks(newValue: String?): Boolean = hasValueChangedIgnoreBlanks(this, newValue)
