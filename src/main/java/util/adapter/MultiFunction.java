/*
 * Implements four functional interfaces in one class, and only apply looks at type. Type
 * TYPE_APPLY_TRANSFORM executes a SupportSQLiteStatement and returns null, while every other type
 * turns a PerfMetric into a byte array. applyAsBoolean and applyAsInt behave the same for every
 * type, and codeOf delegates to StringCodes.
 */
package util.adapter;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.Transformer;
import com.google.firebase.perf.v1.PerfMetric;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.function.FailableLongToIntFunction;
import org.apache.commons.lang3.function.ToBooleanBiFunction;

import text.StringCodes;

public final class MultiFunction implements Function, Transformer, ToBooleanBiFunction, FailableLongToIntFunction {

    private static final int TYPE_APPLY = 0;
    private static final int TYPE_APPLY_TRANSFORM = 1;
    private static final int TYPE_APPLY_TOBOOLEAN = 2;
    private static final int TYPE_APPLY_LONG_TO_INT = 4;

    public static final MultiFunction APPLY = new MultiFunction(TYPE_APPLY);
    public static final MultiFunction APPLY_TRANSFORM = new MultiFunction(TYPE_APPLY_TRANSFORM);
    public static final MultiFunction APPLY_TOBOOLEAN = new MultiFunction(TYPE_APPLY_TOBOOLEAN);
    public static final MultiFunction APPLY_LONG_TO_INT = new MultiFunction(TYPE_APPLY_LONG_TO_INT);

    public final int type;

    public MultiFunction(int type) {
        this.type = type;
    }

    public int codeOf(String s) {
        return StringCodes.codeOf(s);
    }

    @Override
    public boolean applyAsBoolean(Object comparator, Object note) {
        // Case-sensitive, unlike InsertFunction.applyAsBoolean, and false if either argument is
        // null, so ("Hello", "ell") is true but ("Hello", "ELL") is false.
        return StringUtils.contains((CharSequence) comparator, (CharSequence) note);
    }

    @Override
    public int applyAsInt(long note) {
        // Returns 0 whatever the long argument is.
        return 0;
    }

    @Override
    public Object apply(Object comparator) {
        switch (type) {
            // Only type 1 reaches this case; APPLY, APPLY_TOBOOLEAN and APPLY_LONG_TO_INT fall to
            // default, so apply on them needs a PerfMetric argument.
            case TYPE_APPLY_TRANSFORM:
                ((SupportSQLiteStatement) comparator).execute();
                return null;
            default:
                return ((PerfMetric) comparator).toByteArray();
        }
    }
}
