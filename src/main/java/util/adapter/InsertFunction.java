/*
 * Puts several unrelated functional interfaces in one class: apply runs executeInsert on a
 * SupportSQLiteStatement, applyAsBoolean does a case-insensitive contains, and applyAsLong returns
 * 0 for any input. andThen and compose delegate to n_2 with this instance as one side.
 */
package util.adapter;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.function.FailableLongUnaryOperator;
import org.apache.commons.lang3.function.ToBooleanBiFunction;
import org.apache.commons.lang3.function.n_2;

public final class InsertFunction implements Function, ToBooleanBiFunction, FailableLongUnaryOperator {

    private static final int FLAG_FIRST = 0;
    private static final int FLAG_SECOND = 1;
    private static final int FLAG_THIRD = 2;
    private static final int FLAG_FOURTH = 3;

    public static final InsertFunction FIRST = new InsertFunction(FLAG_FIRST);
    public static final InsertFunction SECOND = new InsertFunction(FLAG_SECOND);
    public static final InsertFunction THIRD = new InsertFunction(FLAG_THIRD);
    public static final InsertFunction FOURTH = new InsertFunction(FLAG_FOURTH);

    public InsertFunction(int flag) {
    }

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator operator) {
        return n_2.a(this, operator);
    }

    @Override
    public Object apply(Object argument) {
        // The argument must be a SupportSQLiteStatement; the long row ID returned by
        // executeInsert, or -1 if no row was inserted, is boxed into the result.
        return ((SupportSQLiteStatement) argument).executeInsert();
    }

    @Override
    public boolean applyAsBoolean(Object first, Object second) {
        // Both arguments must be CharSequence; StringUtils.containsIgnoreCase returns false if
        // either is null, so ("Hello", "ELL") gives true.
        return StringUtils.containsIgnoreCase((CharSequence) first, (CharSequence) second);
    }

    @Override
    public long applyAsLong(long cnf) {
        return 0L;
    }

    @Override
    public FailableLongUnaryOperator compose(FailableLongUnaryOperator operator) {
        return n_2.b(this, operator);
    }
}
