/*
 * Adapts three kinds of delegate to a plain Supplier; the constructor used fixes kind, and kind
 * decides how get produces its value.
 */
package app.util;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.function.Supplier;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableSupplier;

public final class SupplierAdapter<T> implements Supplier<T> {
    public final int kind;
    public final Object delegate;

    @Override
    public final T get() {
        switch (kind) {
            case 0:
                // Kind 0 hands the delegate to Functions.get.
                return (T) Functions.get((Functions.FailableSupplier<?, ?>) delegate);
            case 1:
                // Kind 1 returns the lock's read lock itself, not a value guarded by it.
                return (T) ((ReadWriteLock) delegate).readLock();
            default:
                // Kind 2, and any other value, hands the delegate to Failable.get.
                return (T) Failable.get((FailableSupplier<?, ?>) delegate);
        }
    }

    public SupplierAdapter(ReadWriteLock delegate) {
        this.kind = 1;
        this.delegate = delegate;
    }

    public SupplierAdapter(Functions.FailableSupplier<?, ?>  delegate) {
        this.kind = 0;
        this.delegate = delegate;
    }

    public SupplierAdapter(FailableSupplier<?, ?> delegate) {
        this.kind = 2;
        this.delegate = delegate;
    }
}
