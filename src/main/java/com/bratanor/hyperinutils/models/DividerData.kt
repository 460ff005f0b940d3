/*
 * A row model for lists whose only data is a label string.
 */
package com.bratanor.hyperinutils.models

import com.bratanor.hyperinutils.viewmodels.RowViewModel

data class DividerData(
    val label: String
) : RowViewModel()
