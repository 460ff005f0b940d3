/*
 * Converts a UserDocumentDto into a UserDocumentEntity. It copies id and type and maps each url
 * entry through UrlMapper, keeping their order.
 */
package com.bratanor.user.mappers

import com.bratanor.hyperinutils.mappers.Mapper
import com.bratanor.user.model.UserDocumentDto
import com.bratanor.user.model.UserDocumentEntity

class UserDocumentMapper : Mapper<UserDocumentDto, UserDocumentEntity> {
    override fun map(model: UserDocumentDto): UserDocumentEntity {
        return UserDocumentEntity(model.id, model.type,
            model.urls.map { UrlMapper().map(it) })
    }
}
