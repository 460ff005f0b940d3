package com.bratanor.user.interfaces

/**
 * Intranet users add nothing to CommonUserI and use only its shared helpers.
 */
interface IntranetUserI : CommonUserI
