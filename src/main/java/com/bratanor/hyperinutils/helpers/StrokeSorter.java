/*
 * Orders names so that ideographic names are ranked by stroke counts. customCompare puts names
 * starting with an ideograph first, then names starting with a digit, then the rest. Within each
 * group it uses the collator or, for ideographs, per-character stroke lists. The stroke counts
 * come from a map that loadStrokesMap loads lazily and that both the comparison and getKey use.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.interfaces.Sortable;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrokeSorter extends LocalizedSorter {
    /**
     * Lazily filled map from upper-case hex code point to stroke count text; it stays null until
     * loadStrokesMap first runs.
     */
    public Map<String, String> strokesMap;

    public AppPreferences preferences;

    public StrokeSorter(Context context) {
        super(context);
        preferences = AppPreferences.getInstance(context);
    }

    /**
     * Compares element by element, and a list that runs out first sorts first. Matching heads are
     * removed from both lists, so the caller's lists are consumed. Example: [3,5] and [3,7] drop
     * the 3s, then 5 against 7 gives -1.
     */
    public final int compareStrokeLists(List<Integer> strokeList1, List<Integer> strokeList2) {
        if (!strokeList1.isEmpty() && strokeList2.isEmpty()) {
            return 1;
        }
        if (strokeList1.isEmpty() && !strokeList2.isEmpty()) {
            return -1;
        }
        if (strokeList1.isEmpty() && strokeList2.isEmpty()) {
            return 0;
        }
        int result = 0;
        if (strokeList1.get(0).equals(strokeList2.get(0))) {
            strokeList1.remove(0);
            strokeList2.remove(0);
            result = compareStrokeLists(strokeList1, strokeList2);
        } else {
            result = strokeList1.get(0).compareTo(strokeList2.get(0));
        }
        return result;
    }

    public final List<Integer> toStrokeCounts(String str) {
        Map<String, String> strokesMap = loadStrokesMap();
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < str.length(); i++) {
            str = str.replace(" ", "");
            // The map key is the upper-case hex code point; code point 0x4E2D gives "4E2D".
            String hexaCode = Integer.toHexString(Character.codePointAt(str, i)).toUpperCase();
            String strokes = strokesMap.get(hexaCode);
            if (strokes == null) {
                // Characters missing from the map count as 1000 strokes, which places them after
                // characters with known counts at that position.
                result.add(1000);
            } else {
                result.add(Integer.valueOf(strokes));
            }
        }
        return result;
    }

    @Override
    public int customCompare(String s1, String s2) {
        Character c1 = s1.charAt(0);
        Character c2 = s2.charAt(0);
        // A name starting with a digit ranks after one starting with an ideograph and before any
        // other; two digit starts go to the collator below.
        if (!Character.isDigit(c1) && Character.isDigit(c2)) {
            return Character.isIdeographic(c1) ? -1 : 1;
        }
        if (Character.isDigit(c1) && !Character.isDigit(c2)) {
            return Character.isIdeographic(c2) ? 1 : -1;
        }
        if (!Character.isIdeographic(c1) && !Character.isIdeographic(c2)) {
            return collator.compare(s1, s2);
        }
        if (!Character.isIdeographic(c1)) {
            return 1;
        }
        if (!Character.isIdeographic(c2)) {
            return -1;
        }
        // Both names start with an ideograph here; they are trimmed and compared through their
        // stroke lists.
        List<Integer> myStroke = toStrokeCounts(s1.trim());
        List<Integer> herStroke = toStrokeCounts(s2.trim());
        return compareStrokeLists(myStroke, herStroke);
    }

    @Override
    public String getKey(Sortable s) {
        int codePoint = Character.codePointAt(getSortableName(s), 0);
        if (Character.isIdeographic(codePoint)) {
            String hexaCode = Integer.toHexString(codePoint).toUpperCase();
            String strokes = loadStrokesMap().get(hexaCode);
            // An ideograph with a known count gives a key such as "7-划" for seven strokes; unknown
            // ideographs and all other names fall under "#".
            return strokes != null ? strokes + "-" + "划" : "#";
        }
        return "#";
    }

    /*
        Loads the stroke counts per code point, from the cached preferences
        or else from the tab separated raw resource file.
    */
    public final Map<String, String> loadStrokesMap() {
        if (strokesMap == null) {
            // Preferences cache the parsed map, so the raw file is parsed only when no cached copy
            // exists.
            strokesMap = preferences.getObject(Map.class, AppPreferences.Keys.CHINESE_STROKES_MAP.name());
            if (strokesMap == null) {
                strokesMap = new HashMap<String, String>();
                try (InputStream inputStream = context.getResources().openRawResource(R.raw.totalstrokes);
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));) {

                    String line;
                    while ((line = br.readLine()) != null) {
                        String[] results = line.split("\t");
                        // Each line must have at least two tab-separated columns: the code point
                        // key, then the stroke count.
                        strokesMap.put(results[0], results[1]);
                    }
                    preferences.putObject(strokesMap, AppPreferences.Keys.CHINESE_STROKES_MAP.name());

                } catch (IOException e) {
                    // After a read failure, an empty map is kept but not saved, so this instance
                    // does not retry and every lookup counts as 1000 strokes.
                    strokesMap = new HashMap<String, String>();
                }
            }
        }
        return strokesMap;
    }

    @Override
    public boolean isNonAlphabeticalKey(Sortable s) {
        // This sorter never flags a key as non-alphabetical.
        return false;
    }

}
