/*
 * Extension that wraps a Store in a StoreRow, under a fixed JVM class name.
 */
@file:JvmName("StoreRowViewModelKt")

package com.bratanor.hyperinutils.adapter

import com.bratanor.hyperinutils.models.Store

fun Store.toStoreRowViewModel(): StoreRow {
    return StoreRow(this)
}
