package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import java.text.Collator;
import java.util.Locale;

/**
 * Orders names by the simplified-Chinese collator, which sorts ideographs by their pinyin.
 */
public class PinyinSorter extends AlphabeticalSorter {

    /**
     * Fixed to simplified Chinese whatever language the app is in. Latin names go through this
     * same collator.
     */
    private final Collator pinyinCollator = Collator.getInstance(Locale.SIMPLIFIED_CHINESE);

    public PinyinSorter(Context context) {
        super(context);
    }

    @Override
    public int customCompare(String s1, String s2) {
        return pinyinCollator.compare(s1, s2);
    }
}
