/*
 * Turns user legal documents into display labels and clickable links. getUserDocumentText gives a
 * plain label for each document. setupUserDocumentItems gets a title and a web-view intent for
 * each document through getUserDocumentTitleAndIntent, then wraps the title in a clickable span
 * that starts that intent. Document types are matched as fixed strings, and any unrecognized type
 * is treated as the combined terms and privacy-policy document.
 */
package com.bratanor.user.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.bratanor.commonuser.R
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.user.model.UserDocumentEntity

class UserDocumentsHelper {

    /**
     * Gives one label per item, in the same order; an empty list gives an empty list.
     */
    fun getUserDocumentText(context: Context, items: List<UserDocumentEntity>):
            List<String> {
        return items.map {
            when (it.type) {
                "MOBILE_LOYALTY_TERMS" -> context.getString(R.string.common_user_register_terms_of_service)
                "MOBILE_LOYALTY_PRIVACY_POLICY" -> context.getString(R.string.common_user_register_privacy_policy)
                else -> context.getString(R.string.common_user_register_terms_of_service_privacy_policy)
            }
        }
    }

    /**
     * item.urls must hold an entry whose lang equals the language in use, since first throws
     * NoSuchElementException otherwise. The application context must implement
     * CommunicatorInterface to supply the web-view class.
     */
    fun getUserDocumentTitleAndIntent(context: Context, item: UserDocumentEntity)
            : Pair<String, Intent> {
        val language = BratanorLanguageHelper.getLanguageInUse(context)
        val url = item.urls
            .first { urlEntity ->
                urlEntity.lang == language
            }.url
        val title =  when (item.type) {
            "MOBILE_LOYALTY_TERMS" -> context.getString(R.string.common_user_terms_of_use)
            "MOBILE_LOYALTY_PRIVACY_POLICY" -> context.getString(R.string.common_user_privacy_policy)
            else -> context.getString(R.string.common_user_terms_of_service_and_privacy_policy)
        }
        val activityClass = (context.applicationContext as CommunicatorInterface)
                                                                .genericWebViewClass
        // The back animations stored here slide the opposite way to the forward transition applied
        // on click in setupUserDocumentItems.
        val intent = Intent(context, activityClass).apply {
            putExtra("url", url)
            putExtra("menuHidden", true)
            putExtra("title", title)
            putExtra("backAnimation", true)
            putExtra("backAnimationIn", R.anim.activity_slide_in_left)
            putExtra("backAnimationOut", R.anim.activity_slide_out_right)
        }
        return Pair(title, intent)
    }

    /**
     * Each intent is built once here, not on click. A language change after setup leaves the spans
     * pointing at the URL chosen at setup time.
     */
    fun setupUserDocumentItems (context: Activity, items: List<UserDocumentEntity>)
            : List<SpannableString> {
        return items.map {
            val titleAndIntent =  getUserDocumentTitleAndIntent(context, it)
            val title = titleAndIntent.first
            val intent = titleAndIntent.second
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(p0: View) {
                    context.startActivity(intent)
                    context
                        .overridePendingTransition(
                            R.anim.activity_slide_in_right,
                            R.anim.activity_slide_out_left
                        )
                }
            }
            // The span covers the whole title, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge outside it.
            val spannable = SpannableString(title)
            spannable.setSpan(
                clickableSpan,
                0,
                title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        }
    }

}
