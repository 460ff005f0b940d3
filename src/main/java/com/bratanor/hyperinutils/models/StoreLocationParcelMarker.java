package com.bratanor.hyperinutils.models;

/**
 * Marker type for the StoreLocation constructor that reads from a Parcel.
 */
public final class StoreLocationParcelMarker {
}
