/*
 * Evaluates audience-filter conditions against numbers and strings and returns a three-state
 * result: true or false when the condition can be evaluated, and null when it is malformed,
 * incomplete or unparseable. matchLong and matchNumericString turn their input into a BigDecimal
 * and pass it to matchNumeric with zero epsilon. matchString applies string operators, and xor
 * applies a negation flag while passing null through unchanged. Subclasses supply the type and the
 * dynamic and negated flags, and each instance carries a key, an index and public fields for last
 * results and min/max bounds.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzex;
import com.google.android.gms.measurement.internal.zzfa;
import com.google.android.gms.measurement.internal.zzln;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
    public final int index;
    public final String key;
    public Boolean lastNegatedResult;
    public Boolean lastResult;
    public Long maxValue;
    public Long minValue;

    public abstract boolean isDynamic();

    public abstract boolean isNegated();

    @VisibleForTesting
    public static Boolean matchNumeric(BigDecimal number, zzeq numericComparison, double epsilon) {
        BigDecimal max;
        BigDecimal value;
        BigDecimal min;
        Preconditions.checkNotNull(numericComparison);
        // Every missing field or bad bound returns null rather than false, so callers can tell
        // "cannot evaluate" apart from "does not match".
        if (!numericComparison.zzg()) {
            return null;
        }
        int comparisonType = numericComparison.zzm();
        if (comparisonType == 1) {
            return null;
        }
        // Type 5 needs two bounds, with zze as the lower and zzd as the upper. Every other type
        // needs the single value from zzc.
        if (numericComparison.zzm() == 5) {
            if (!numericComparison.zzk() || !numericComparison.zzj()) {
                return null;
            }
        } else if (!numericComparison.zzh()) {
            return null;
        }
        int checkedType = numericComparison.zzm();
        if (numericComparison.zzm() == 5) {
            // Bounds that fail zzln.A are rejected before parsing, and a NumberFormatException
            // from parsing also yields null.
            if (!zzln.A(numericComparison.zze()) || !zzln.A(numericComparison.zzd())) {
                return null;
            }
            try {
                BigDecimal lower = new BigDecimal(numericComparison.zze());
                max = new BigDecimal(numericComparison.zzd());
                min = lower;
                value = null;
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!zzln.A(numericComparison.zzc())) {
                return null;
            }
            try {
                value = new BigDecimal(numericComparison.zzc());
                max = null;
                min = null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        boolean matches = true;
        if (checkedType == 5) {
            if (min == null) {
                return null;
            }
        } else if (value == null) {
            return null;
        }
        // Shifting the type by one picks the operator: type 2 is less-than, 3 is greater-than, 4
        // is equality and 5 is an inclusive range. Type 1 was already rejected, and any other type
        // yields null.
        int operator = checkedType - 1;
        if (operator != 1) {
            if (operator != 2) {
                if (operator != 3) {
                    if (operator != 4) {
                        return null;
                    }
                    if (min == null) {
                        return null;
                    }
                    // Both ends are inclusive: with min 10 and max 20, the number 20 gives
                    // compareTo(max) == 0 and so matches.
                    if (number.compareTo(min) < 0 || number.compareTo(max) > 0) {
                        matches = false;
                    }
                    return Boolean.valueOf(matches);
                }
                if (value == null) {
                    return null;
                }
                // A nonzero epsilon makes equality an open window of plus or minus twice epsilon.
                // For value 5 and epsilon 0.5 only numbers strictly between 4 and 6 match, so 4 is
                // false.
                if (epsilon != 0.0d) {
                    if (number.compareTo(value.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) <= 0 || number.compareTo(value.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) >= 0) {
                        matches = false;
                    }
                    return Boolean.valueOf(matches);
                }
                // compareTo ignores scale, so 5.0 equals 5 here.
                if (number.compareTo(value) != 0) {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            }
            if (value == null) {
                return null;
            }
            // The test is strict: a number equal to the value does not match greater-than.
            if (number.compareTo(value) <= 0) {
                matches = false;
            }
            return Boolean.valueOf(matches);
        }
        if (value == null) {
            return null;
        }
        // The test is strict: a number equal to the value does not match less-than.
        if (number.compareTo(value) >= 0) {
            matches = false;
        }
        return Boolean.valueOf(matches);
    }

    @VisibleForTesting
    public static Boolean matchString(String str, zzex matchStrings, zzfa log) {
        List list;
        Preconditions.checkNotNull(matchStrings);
        // A null input string is "cannot evaluate", not a mismatch.
        if (str == null) {
            return null;
        }
        if (!matchStrings.zzi() || matchStrings.zzj() == 1) {
            return null;
        }
        // Type 7 (list membership) needs a non-empty value count from zza. Every other type needs
        // zzh.
        if (matchStrings.zzj() == 7) {
            if (matchStrings.zza() == 0) {
                return null;
            }
        } else if (!matchStrings.zzh()) {
            return null;
        }
        int matchType = matchStrings.zzj();
        boolean caseSensitive = matchStrings.zzf();
        // For case-insensitive matching the expected text is upper-cased in the English locale.
        // Regex (type 2) and list (type 7) skip this: regex uses pattern flags instead, and the
        // list is upper-cased separately below.
        String expected = (caseSensitive || matchType == 2 || matchType == 7) ? matchStrings.zzd() : matchStrings.zzd().toUpperCase(Locale.ENGLISH);
        if (matchStrings.zza() == 0) {
            list = null;
        } else {
            List values = matchStrings.zze();
            if (!caseSensitive) {
                List<String> upperCased = new ArrayList<>(values.size());
                for (String item : (List<String>) values) {
                    upperCased.add(item.toUpperCase(Locale.ENGLISH));
                }
                list = Collections.unmodifiableList(upperCased);
            } else {
                list = values;
            }
        }
        String regex = matchType == 2 ? expected : null;
        if (matchType == 7) {
            if (list == null || list.isEmpty()) {
                return null;
            }
        } else if (expected == null) {
            return null;
        }
        // The input is upper-cased to match the expected text. Regex input is left as is because
        // case is handled by the compile flags.
        if (!caseSensitive && matchType != 2) {
            str = str.toUpperCase(Locale.ENGLISH);
        }
        // Type 2 is a full regex match, 3 startsWith, 4 endsWith, 5 contains, 6 equals and 7 list
        // membership.
        switch (matchType - 1) {
            case 1:
                if (regex == null) {
                    return null;
                }
                try {
                    // Flag 66 is CASE_INSENSITIVE plus UNICODE_CASE. An invalid pattern is logged
                    // when a log is given and yields null.
                    return Boolean.valueOf(Pattern.compile(regex, true != caseSensitive ? 66 : 0).matcher(str).matches());
                } catch (PatternSyntaxException e) {
                    if (log != null) {
                        log.zzk().zzb("Invalid regular expression in REGEXP audience filter. expression", regex);
                    }
                    return null;
                }
            case 2:
                // Case-insensitive example: input "Shoe" and expected "sh" become "SHOE" and "SH",
                // so the result is true.
                return Boolean.valueOf(str.startsWith(expected));
            case 3:
                return Boolean.valueOf(str.endsWith(expected));
            case 4:
                return Boolean.valueOf(str.contains(expected));
            case 5:
                return Boolean.valueOf(str.equals(expected));
            case 6:
                if (list == null) {
                    return null;
                }
                return Boolean.valueOf(list.contains(str));
            default:
                return null;
        }
    }

    public static Boolean matchLong(long value, zzeq numericComparison) {
        try {
            // Zero epsilon makes equality comparisons exact.
            return matchNumeric(new BigDecimal(value), numericComparison, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean matchNumericString(String str, zzeq numericComparison) {
        if (!zzln.A(str)) {
            return null;
        }
        try {
            return matchNumeric(new BigDecimal(str), numericComparison, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @VisibleForTesting
    public static Boolean xor(Boolean bool, boolean negate) {
        if (bool == null) {
            return null;
        }
        return Boolean.valueOf(bool.booleanValue() != negate);
    }

    public abstract int getType();

    public AudienceFilter(String key, int index) {
        this.key = key;
        this.index = index;
    }
}
