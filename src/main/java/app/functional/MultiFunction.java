/*
 * Bundles five shared instances whose apply behaviour depends on the stored kind, along with an
 * accelerate easing curve, a continuation that finishes with a completed null task, and an
 * object-int consumer that does nothing. Kind 1 runs a SQLite update or delete statement and
 * returns the affected row count. Every other kind hands a Crashlytics report to a static helper
 * of the report sender. The same apply method serves both the androidx Function and the
 * datatransport Transformer interfaces.
 */
package app.functional;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.apache.commons.lang3.function.FailableObjIntConsumer;
import org.jetbrains.annotations.NotNull;

public final class MultiFunction implements Interpolator, Function,
        Transformer, SuccessContinuation, FailableObjIntConsumer {
    public final int kind;
    public static final MultiFunction first = new MultiFunction(0);
    public static final MultiFunction second = new MultiFunction(1);
    public static final MultiFunction third = new MultiFunction(2);
    public static final MultiFunction fourth = new MultiFunction(3);
    public static final MultiFunction fifth = new MultiFunction(4);

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Easing.getInterpolator("accelerate").get(input);
    }

    @Override
    public Object apply(Object request) {
        // Only kind 1, the second shared instance, takes the SQLite path. Kinds 0, 2, 3 and 4 all
        // fall to the default branch, so passing a statement to them throws ClassCastException.
        switch (kind) {
            case 1:
                // executeUpdateDelete returns the number of rows changed as an int, boxed here to
                // Integer.
                return ((SupportSQLiteStatement) request).executeUpdateDelete();
            default:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) request);
        }
    }

    @Override
    public Task then(@NotNull Object o) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) o;
        return Tasks.forResult(null);
    }

    @Override
    public void accept(Object o, int i) {

    }
}
