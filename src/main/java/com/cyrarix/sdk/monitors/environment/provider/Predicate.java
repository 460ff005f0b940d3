/*
 * A single-method test on a value, used here to choose which manifest components to keep.
 */
package com.cyrarix.sdk.monitors.environment.provider;

public interface Predicate<T> {

    boolean test(T value);
}
