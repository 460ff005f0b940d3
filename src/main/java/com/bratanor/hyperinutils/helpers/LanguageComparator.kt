package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.adapter.ChangeLanguageAdapter
import java.text.Collator

/**
 * Orders the languages of the language menu by their shown names.
 */
class LanguageComparator : Comparator<ChangeLanguageAdapter.Language> {

    /**
     * The collator of the default locale at creation, so names sort by that language's rules, not
     * by char codes.
     */
    private val collator = Collator.getInstance()

    override fun compare(first: ChangeLanguageAdapter.Language, second: ChangeLanguageAdapter.Language): Int =
        collator.compare(first.displayLanguage, second.displayLanguage)
}
