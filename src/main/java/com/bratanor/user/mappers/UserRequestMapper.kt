package com.bratanor.user.mappers

import com.bratanor.user.interfaces.CommonUserI

/**
 * Post parameters of a user info request: the common user fields with token and id.
 */
class UserRequestMapper : CommonUserMapper<CommonUserI>()
