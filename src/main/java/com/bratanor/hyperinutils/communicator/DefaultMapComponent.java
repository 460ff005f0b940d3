/*
 * Provides a map proxy that has no map screen: getMapInfo returns null.
 * createNotificationChannels, prefetchMapData and storeHasLocationInMap pass this instance to the
 * interface's DefaultImpls helpers, so their behaviour and results come entirely from those shared
 * default bodies.
 */
package com.bratanor.hyperinutils.communicator;

import android.app.Activity;

import com.bratanor.hyperinutils.models.Store;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultMapComponent implements MapProxyInterface {

    @Override
    public void createNotificationChannels() {
        MapProxyInterface.DefaultImpls.createNotificationChannels(this);
    }

    @Nullable
    @Override
    public Pair<String, Class<? extends Activity>> getMapInfo() {
        return null;
    }

    @Override
    public void prefetchMapData() {
        MapProxyInterface.DefaultImpls.prefetchMapData(this);
    }

    @Override
    public boolean storeHasLocationInMap(@NotNull Store store) {
        return MapProxyInterface.DefaultImpls.storeHasLocationInMap(this, store);
    }


}
