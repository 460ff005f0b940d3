/*
 * Implements the zziq interface by forwarding each call to a zzee delegate, passing arguments and
 * results through unchanged. Method names differ on the two sides, for example zzx goes to zzO and
 * zzg to zzh. Only this class fixes which delegate method answers each interface method. The
 * wrapper keeps no state besides the delegate.
 */
package app.support;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zziq;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceWrapper implements zziq {
    public final zzee delegate;

    public MeasurementServiceWrapper(zzee delegate) {
        this.delegate = delegate;
    }

    /**
     * zzx and zzu both take a zzhl listener but reach different delegate methods, zzO and zzB, so
     * the two must not be swapped.
     */
    @Override
    public final void zzx(zzhl listener) {
        delegate.zzO(listener);
    }

    @Override
    public final void zzw(zzhk listener) {
        delegate.zzJ(listener);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzD(bundle);
    }


    @Override
    public final void zzu(zzhl listener) {
        delegate.zzB(listener);
    }

    @Override
    public final void zzt(String origin, String name, Bundle bundle, long timestamp) {
        delegate.zzz(origin, name, bundle, timestamp);
    }

    @Override
    public final void zzs(String sourceParam, String name, Bundle usefulParams) {
        delegate.zzy(sourceParam, name, usefulParams);
    }

    @Override
    public final void zzr(String paramValue) {
        delegate.zzw(paramValue);
    }

    @Override
    public final void zzq(String sourceParam, @Nullable String value, @Nullable Bundle condition) {
        delegate.zzv(sourceParam, value, condition);
    }

    @Override
    public final void zzp(String value) {
        delegate.zzu(value);
    }

    /**
     * Either string may be null; the delegate's raw List is returned as it is.
     */
    @Override
    public final List zzm(@Nullable String conditionalUserProperty, @Nullable String threadName) {
        return delegate.zzp(conditionalUserProperty, threadName);
    }

    @Override
    public final Map zzo(@Nullable String paramKey, @Nullable String ruleId, boolean value) {
        return delegate.zzq(paramKey, ruleId, value);
    }

    @Override
    public final int zza(String parameterKey) {
        return delegate.zza(parameterKey);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    /**
     * The int goes to zzh, and its possibly null result comes back untouched.
     */
    @Override
    @Nullable
    public final Object zzg(int value) {
        return delegate.zzh(value);
    }

    /**
     * zzh through zzk map in order to zzl through zzo, and each may return null.
     */
    @Override
    @Nullable
    public final  String zzh() {
        return delegate.zzl();
    }

    @Override
    @Nullable
    public final String zzi() {
        return delegate.zzm();
    }

    @Override
    @Nullable
    public final String zzj() {
        return delegate.zzn();
    }

    @Override
    @Nullable
    public final String zzk() {
        return delegate.zzo();
    }
}
