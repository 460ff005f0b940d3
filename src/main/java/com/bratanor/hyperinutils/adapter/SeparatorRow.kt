/*
 * Holds a title and a Typeface as a StoreRowViewModel list entry.
 */
package com.bratanor.hyperinutils.adapter

import android.graphics.Typeface

class SeparatorRow(val title: String, val typeface: Typeface) : StoreRowViewModel()
