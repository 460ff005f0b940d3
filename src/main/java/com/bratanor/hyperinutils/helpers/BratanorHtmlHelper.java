/*
 * Rewrites HTML source text with plain string searches before it is rendered on Android. It
 * renames tags to custom names, turns an inline style attribute into a wrapping tag, and swaps
 * left/right text alignment for start/end. changeStyleElementToTag reports any failure to Firebase
 * Crashlytics and returns the input unchanged.
 */
package com.bratanor.hyperinutils.helpers;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.lang3.StringUtils;

public class BratanorHtmlHelper {

    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public class Tag {
        public static final String LIST_ITEM = "li";
        public static final String UNDERLINE = "u";
        public static final String UNORDERED_LIST = "ul";
        public static final String ORDERED_LIST = "ol";

        public class Custom {
            public static final String LIST_ITEM = "custom_li";
            public static final String UNORDERED_LIST = "custom_ul";
            public static final String ORDERED_LIST = "custom_ol";
        }
    }

    /**
     * Opening tags match by prefix and keep their attributes, while closing tags must match
     * exactly. replaceAll treats both patterns as regular expressions.
     */
    public static String changeTagToCustomTag(String content, String tag, String customTag) {
        return content
                .replaceAll("<" + tag, "<" + customTag)
                .replaceAll("</" + tag + ">", "</" + customTag + ">");
    }

    /**
     * Finds the index of the tag that closes the one opened before startFrom, skipping nested tags of the same name.
     */
    public static int findClosingTagIndex(String content, String tag, int startFrom, int tagsToClose) {
        String closingTag = "</" + tag + ">";
        int emptyIndex = startFrom + 1;
        int nextClosingTagIndex = content.indexOf(closingTag, emptyIndex);
        int nextOpeningTagIndex = content.indexOf("<" + tag, emptyIndex);

        // Steps to the nearer of the next closing or opening tag, lowering or raising the open
        // count; a missing opening tag (-1) counts as a closing step. Example: "<b>x<b>y</b></b>"
        // from 0 with count 1 goes to 4 (count 2), then 8 (count 1), then returns 12.
        if (nextClosingTagIndex < nextOpeningTagIndex || nextOpeningTagIndex == -1) {
            tagsToClose--;
            emptyIndex = nextClosingTagIndex;
        } else {
            tagsToClose++;
            emptyIndex = nextOpeningTagIndex;
        }

        if (tagsToClose == 0) {
            return emptyIndex;
        }

        return findClosingTagIndex(content, tag, emptyIndex, tagsToClose);
    }

    public static String changeStyleElementToTag(String content, String attribute, String tag) {
        try {
            // Counted up front; each pass removes one occurrence, so indexOf finds the next
            // remaining one.
            int numberOfAttributes = StringUtils.countMatches(content, attribute);

            String modifiedContent = content;
            for (int i = 0; i < numberOfAttributes; i++) {
                int indexOfAttribute = modifiedContent.indexOf(attribute);
                int indexOfOpeningTag = modifiedContent.lastIndexOf("<", indexOfAttribute);
                int indexOfClosingSpace = modifiedContent.indexOf(" ", indexOfOpeningTag);
                // Takes the tag name as the text between '<' and the next space.
                String tagName = modifiedContent.substring(indexOfOpeningTag + 1, indexOfClosingSpace);
                int indexToPutClosingTag = findClosingTagIndex(modifiedContent, tagName, indexOfOpeningTag, 1);
                // The closing tag is inserted first, after the attribute, so indexOfOpeningTag and
                // indexOfAttribute stay valid for the two edits that follow. Example: <span
                // style="x">hi</span> with tag u becomes <span ><u>hi</u></span>.
                String modifiedPart1 = modifiedContent.substring(0, indexToPutClosingTag) + "</" + tag + ">" + modifiedContent.substring(indexToPutClosingTag);

                int indexOfFirstClosingBracket = modifiedPart1.indexOf(">", indexOfOpeningTag) + 1;
                String modifiedPart2 = modifiedPart1.substring(0, indexOfFirstClosingBracket) + "<" + tag + ">" + modifiedPart1.substring(indexOfFirstClosingBracket);

                String modifiedPart3 = modifiedPart2.substring(0, indexOfAttribute) + modifiedPart2.substring(indexOfAttribute +  attribute.length());
                modifiedContent = modifiedPart3;
            }
            return modifiedContent;
        } catch (Exception e) {
            crashlytics.recordException(e);
            Log.e("Error", "Failed to change style " + attribute + " to tag " + tag + " in intranet news. Wrong html syntax");
            return content;
        }

    }

    public static String changeStyleTextAlignLeftForStart(String content) {
        // Matches only this exact text, with one space after the colon.
        return content.replaceAll("text-align: left", "text-align: start");
    }

    public static String changeStyleTextAlignRightForEnd(String content) {
        return content.replaceAll("text-align: right", "text-align: end");
    }
}
