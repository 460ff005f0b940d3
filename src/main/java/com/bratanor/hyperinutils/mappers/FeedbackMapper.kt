package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.Feedback

/**
 * The fields of a feedback as the feedback endpoint takes them; without a recipient store the
 * feedback goes to the shopping centre, and the categories are sent as a comma-separated list.
 */
class FeedbackMapper : PropertyMapper<Feedback> {

    override fun mapBean(feedback: Feedback): Map<String, String> {
        // LinkedHashMap keeps the fields in the order they are put here.
        val map = LinkedHashMap<String, String>()
        // Missing texts are sent as empty strings rather than left out.
        map["name"] = feedback.name ?: ""
        map["emailAddress"] = feedback.emailAddress ?: ""
        map["feedback"] = feedback.feedback ?: ""
        map["requestResponse"] = feedback.isRequestResponse.toString()
        feedback.recipient?.let { map["recipient"] = it.id.toString() }
        // Only category names are sent, for example "A,B". No categories give an empty string.
        map["categories"] = feedback.categories.joinToString(",") { it.name }
        return map
    }
}
