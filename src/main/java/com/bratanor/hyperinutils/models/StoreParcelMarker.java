package com.bratanor.hyperinutils.models;

/**
 * Marker type for the Store constructor that reads from a Parcel.
 */
public final class StoreParcelMarker {
}
