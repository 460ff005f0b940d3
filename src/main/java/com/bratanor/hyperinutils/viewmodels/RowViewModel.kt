package com.bratanor.hyperinutils.viewmodels

/**
 * Base of the rows of the opening-hours and offers lists; the row class picks the view type.
 */
abstract class RowViewModel
