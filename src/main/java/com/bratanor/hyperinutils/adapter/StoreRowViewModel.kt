/*
 * Sealed, so the adapter's when over row kinds needs no else.
 */
package com.bratanor.hyperinutils.adapter

sealed class StoreRowViewModel
