/*
 * Handles the custom list tag names from BratanorHtmlHelper.Tag.Custom as Html.TagHandler
 * callbacks. It writes a bullet for unordered lists and a running number for ordered ones,
 * indented by nesting depth. listTypes and orderedIndexes act as parallel stacks with one entry
 * per open list. pendingListItems counts opened items that still lack a marker. A marker is
 * written when an item closes or a list opens or closes, after the item's text is already in the
 * editable, so it is inserted at the start of the last line.
 */
package com.bratanor.hyperinutils.helpers;

import android.text.Editable;
import android.text.Html;
import android.text.style.LeadingMarginSpan;

import com.google.common.base.Strings;

import java.util.Vector;

import org.xml.sax.XMLReader;

/**
 * Captures ol and ul tags which Android can't handle by default.
 */
public class BratanorHtmlTagHandler implements Html.TagHandler {
    public Vector<Integer> orderedIndexes = new Vector<>();
    public Vector<String> listTypes = new Vector<>();
    public int pendingListItems = 0;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        switch (tag) {
            case BratanorHtmlHelper.Tag.Custom.ORDERED_LIST:
            case BratanorHtmlHelper.Tag.Custom.UNORDERED_LIST:
                if (opening) {
                    // Flushes a pending item of the enclosing list before the new list is pushed,
                    // so that item gets the outer list's marker.
                    appendListItemMarker(output);
                    listTypes.add(tag);
                    orderedIndexes.add(0);
                } else {
                    // Marked before popping, so the pending item uses this list's type and
                    // counter.
                    appendListItemMarker(output);
                    listTypes.remove(listTypes.size() - 1);
                    orderedIndexes.removeElementAt(orderedIndexes.size() - 1);
                }
                break;
            case BratanorHtmlHelper.Tag.Custom.LIST_ITEM:
                if (opening) {
                    pendingListItems++;
                } else {
                    appendListItemMarker(output);
                }
                break;
        }
    }

    /**
     * Depending on the type of list being parsed (ordered or unordered), appends right marker that
     * is then rendered by Android.
     *
     * @param editable is used to append markers
     */
    public final void appendListItemMarker(Editable editable) {
        if (pendingListItems > 0) {
            pendingListItems--;
            String replaceTag = "";

            if (listTypes.lastElement().equals(BratanorHtmlHelper.Tag.Custom.UNORDERED_LIST)) {
                replaceTag = "\u25CF";
            } else if (listTypes.lastElement().equals(BratanorHtmlHelper.Tag.Custom.ORDERED_LIST)) {
                // Increments the innermost list's counter; for example, a counter of 2 becomes 3
                // and the marker "3.".
                int lastIndex = orderedIndexes.lastElement();
                orderedIndexes.remove(orderedIndexes.size() - 1);
                lastIndex++;
                replaceTag = lastIndex + ".";
                orderedIndexes.add(lastIndex);
            }

            if (!Strings.isNullOrEmpty(replaceTag)) {
                // Trailing newlines are stripped so exactly one line break separates items; an
                // empty editable is left as it is.
                while (editable.length() > 0 && editable.charAt(editable.length() - 1) == '\n') {
                    editable.delete(editable.length() - 1, editable.length());
                }
                editable.append("\n");
                String[] lines = editable.toString().split("\n");

                int lastLine = lines.length - 1;
                // split drops trailing empty strings, so the last element is the last text line
                // and markerIndex is where that line starts. For example, "ab\ncd" becomes
                // "ab\ncd\n", giving 6 - 2 - 1 = 3. If the text was only newlines, split returns
                // no elements and the marker goes at 0.
                int markerIndex = editable.length() - (lines.length > 0 ? lines[lastLine].length() : 0) - 1;
                editable.insert(markerIndex, "\n" + replaceTag + " ");
                if (markerIndex < editable.length()) {
                    // The first line is indented by 25 per open list and wrapped lines by 50 more;
                    // at depth 2 that is 50 and 100.
                    editable.setSpan(new LeadingMarginSpan.Standard(listTypes.size() * 25, (listTypes.size() * 25) + 50), markerIndex, editable.length(), 0);
                }
            }
        }
    }

}
