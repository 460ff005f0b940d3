/*
 * Supplies one value of type T on each get call; every environment provider here implements it.
 */
package com.cyrarix.sdk.monitors.environment.provider;

public interface Provider2<T> {

    T get();
}
