/*
 * Builds the language-switching part of the drawer: a header row followed by one row per available
 * language. createItemsBuilders gets the possible locales and wraps each with its display name. It
 * sorts them when sortLanguages is set, then passes each to createDrawerItemBuilder. That method
 * marks the language in use and attaches a closure that changes the language.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import androidx.core.content.ContextCompat
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.ChangeLanguageAdapter
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.helpers.LanguageComparator
import com.bratanor.hyperinutils.models.ShoppingCenter

/**
 * When false, languages keep the order returned by getPossibleLanguages; when true they are
 * ordered by LanguageComparator.
 */
class LanguagesMenuItemCreator(@JvmField val sortLanguages: Boolean = true) : DefaultMenuItemCreator {
    fun createDrawerItemBuilder(context: Context, index: Int, language: ChangeLanguageAdapter.Language): DrawerListItem.Builder {
        // Flags are shown only if the show_flags_in_languages resource is true; otherwise rows for
        // other languages have no icon at all.
        val icon = if (context.resources.getBoolean(R.bool.show_flags_in_languages)) {
            BratanorLanguageHelper.getLanguageFlag(context, language.locale)
        } else {
            null
        }
        // The current language gets the check drawable instead of its flag, is set bold rather
        // than thin, and so is the only row styled differently.
        val languageInUse = language.locale == BratanorLanguageHelper.getLanguageInUse(context)
        return DrawerListItem.Builder.create(2)
                .text(language.displayLanguage)
                .icon(if (languageInUse) ContextCompat.getDrawable(context, R.drawable.check) else icon)
                .topSeparatorVisibility(false)
                .fullBottomSeparatorVisibility(false)
                .textBottomSeparatorVisibility(index != 0)
                .bold(languageInUse)
                .thin(!languageInUse)
                .closure(
                        BratanorLanguageHelper.getChangeLanguageClosureForDrawerItem(
                                language.locale,
                                ShoppingCenterWebservice.resettable
                        )
                )
    }

    /**
     * Fewer than two locales means there is nothing to switch between, so the whole section,
     * header included, is left out.
     */
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, importantStyleEnabled: Boolean): List<DrawerListItem.Builder> {
        return BratanorLanguageHelper.getPossibleLanguages(applicationContext).let { locales ->
            when {
                locales.size <= 1 -> {
                    listOf()
                }
                else -> {
                    // The reverse, index, reverse sequence keeps the display order but numbers the
                    // rows from the bottom. For example, sorted [de, en, fr] reversed is [fr, en,
                    // de] with indices 0, 1, 2. Reversing back gives de=2, en=1, fr=0, so only fr,
                    // the last row, lacks a separator.
                    locales
                            .map { ChangeLanguageAdapter.Language(it, BratanorLanguageHelper.getDisplayName(applicationContext, it)) }
                            .let { list ->
                                if (sortLanguages) {
                                    list.sortedWith(LanguageComparator())
                                } else {
                                    list
                                }
                            }
                            .reversed()
                            .mapIndexed { index, language -> createDrawerItemBuilder(applicationContext, index, language) }
                            .reversed()
                            .toMutableList<DrawerListItem.Builder>().apply {
                                // The header comes from SeparatorMenuItemCreator with the
                                // languages title and is put at index 0, above every language row.
                                // It also receives the caller's bold and importantStyleEnabled
                                // values.
                                addAll(
                                        0,
                                        SeparatorMenuItemCreator(R.string.languages, true)
                                                .createItemsBuilders(applicationContext, shoppingCenter, bold, importantStyleEnabled)
                                )
                            }
                            .toList()
                }
            }
        }
    }
}
