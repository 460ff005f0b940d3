/*
 * Row view model that holds a label, a caption and a caption color resource, which defaults to the
 * standard caption color.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.ColorRes

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.viewmodels.RowViewModel

data class TextCaptionData(
    val label: String,
    val caption: String,
    @ColorRes val captionTextColor: Int = R.color.text_caption_component_text_color
) : RowViewModel()
