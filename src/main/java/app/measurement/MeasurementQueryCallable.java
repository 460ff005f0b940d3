/*
 * Callable that runs a query on the service wrapped by a zzhc. On each call it first invokes a.a()
 * on it, then passes mode, key and value to zzi().A for origin 0 or 1, or to zzi().x for any other
 * origin.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzhc;

import java.util.concurrent.Callable;

public final class MeasurementQueryCallable implements Callable {
    public final String mode;
    public final String queryKey;
    public final String queryValue;
    public final int origin;
    public final zzhc eventName;

    public MeasurementQueryCallable(zzhc service, String mode, String queryKey, String queryValue, int origin) {
        this.origin = origin;
        // Every branch stores the same four values, so origin only matters for which query call()
        // makes.
        switch (origin) {
            case 1:
                this.eventName = service;
                this.mode = mode;
                this.queryKey = queryKey;
                this.queryValue = queryValue;
                return;
            case 2:
                this.eventName = service;
                this.mode = mode;
                this.queryKey = queryKey;
                this.queryValue = queryValue;
                return;
            case 3:
                this.eventName = service;
                this.mode = mode;
                this.queryKey = queryKey;
                this.queryValue = queryValue;
                return;
            default:
                this.eventName = service;
                this.mode = mode;
                this.queryKey = queryKey;
                this.queryValue = queryValue;
                return;
        }
    }

    @Override
    public final Object call() {
        // Origins 0 and 1 both route to A, and 2 and every other value route to x. a.a() always
        // runs before the query.
        switch (this.origin) {
            case 0:
                this.eventName.a.a();
                return this.eventName.a.zzi().A(this.mode, this.queryKey, this.queryValue);
            case 1:
                this.eventName.a.a();
                return this.eventName.a.zzi().A(this.mode, this.queryKey, this.queryValue);
            case 2:
                this.eventName.a.a();
                return this.eventName.a.zzi().x(this.mode, this.queryKey, this.queryValue);
            default:
                this.eventName.a.a();
                return this.eventName.a.zzi().x(this.mode, this.queryKey, this.queryValue);
        }
    }
}
