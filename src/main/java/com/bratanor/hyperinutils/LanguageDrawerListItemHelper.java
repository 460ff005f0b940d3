/*
 * Builds a LANGUAGE_CHANGE drawer item for one language. It shows the language's flag when
 * isLanguageChange is true, or a check icon with bold text when the language is the one in use,
 * and thin text otherwise. Only the separator under the text is shown.
 */
package com.bratanor.hyperinutils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;

import java.util.Map;

public class LanguageDrawerListItemHelper {

    public static DrawerListItem create(final Context context,
                                        final boolean isLanguageChange,
                                        final String text,
                                        final Closure<Map<String, Object>> closure,
                                        final String stringMapKey,
                                        final Integer fontRes)
    {
        // Without isLanguageChange, the item has no icon unless this is the current language.
        Drawable drawable = isLanguageChange ? BratanorLanguageHelper.getLanguageFlag(context, stringMapKey) : null;
        boolean isCurrentLanguage = false;
        // stringMapKey must be non-null, since equals is called on it. When it matches, the check
        // icon replaces the flag whatever isLanguageChange was.
        if(stringMapKey.equals(BratanorLanguageHelper.getLanguageInUse(context))) {
            isCurrentLanguage = true;
            drawable = ContextCompat.getDrawable(context, R.drawable.check);
        }
        return DrawerListItem.Builder.create(DrawerListItem.LANGUAGE_CHANGE)
                .text(text)
                .icon(drawable)
                .topSeparatorVisibility(false)
                .fullBottomSeparatorVisibility(false)
                .textBottomSeparatorVisibility(true)
                .bold(isCurrentLanguage)
                .thin(!isCurrentLanguage)
                .closure(closure)
                .build();
    }
}
