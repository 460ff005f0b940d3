/*
 * A RowViewModel subclass whose only own state is a label string.
 */
package com.bratanor.hyperinutils.models

import com.bratanor.hyperinutils.viewmodels.RowViewModel

class HeaderData(val label: String) : RowViewModel()
