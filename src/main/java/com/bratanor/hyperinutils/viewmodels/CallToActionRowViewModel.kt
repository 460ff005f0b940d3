package com.bratanor.hyperinutils.viewmodels

import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface
import com.bratanor.hyperinutils.models.CallToActionData

/**
 * View model containing call to action data and corresponding parameters.
 *
 * @property callToActionData - Data representing the actions in each instance.
 * @property callToActionHandler - Handler for the call to action.
 */
data class CallToActionRowViewModel(val callToActionData: CallToActionData, val callToActionHandler: CallToActionHandlerInterface) : RowViewModel()
