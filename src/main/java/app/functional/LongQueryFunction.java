/*
 * Groups four small callbacks behind shared instances: a decelerate easing curve, a function that
 * runs a compiled SQLite statement and returns its single long result, a task continuation that
 * takes a Remote Config fetch response and completes at once with null, and an object-long
 * consumer that does nothing. Every shared instance behaves the same way.
 */
package app.functional;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.apache.commons.lang3.function.FailableObjLongConsumer;
import org.jetbrains.annotations.NotNull;

public final class LongQueryFunction implements Interpolator, Function,
        SuccessContinuation, FailableObjLongConsumer {
    public static final LongQueryFunction first = new LongQueryFunction(0);
    public static final LongQueryFunction second = new LongQueryFunction(1);
    public static final LongQueryFunction third = new LongQueryFunction(2);
    public static final LongQueryFunction fourth = new LongQueryFunction(3);

    public LongQueryFunction(int kind) {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Easing.getInterpolator("decelerate").get(input);
    }

    @Override
    public Object apply(Object request) {
        // simpleQueryForLong returns a primitive long, which is boxed to Long to fit the Object
        // return type; any request that is not a SupportSQLiteStatement throws ClassCastException.
        return ((SupportSQLiteStatement) request).simpleQueryForLong();
    }

    @Override
    public Task then(@NotNull Object o) {
        // The cast rejects a value that is not a FetchResponse, even though the returned task is
        // already complete with a null result.
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) o;
        return Tasks.forResult(null);
    }

    @Override
    public void accept(Object o, long l) {

    }
}
