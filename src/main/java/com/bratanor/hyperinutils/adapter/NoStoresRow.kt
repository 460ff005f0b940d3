/*
 * Wraps an info string as a StoreRowViewModel entry in store lists.
 */
package com.bratanor.hyperinutils.adapter

class NoStoresRow(val info: String) : StoreRowViewModel()
