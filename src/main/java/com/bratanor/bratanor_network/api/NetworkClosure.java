/*
 * A one-argument callback that extends Serializable, so implementations can be serialized with the
 * objects that hold them.
 */
package com.bratanor.bratanor_network.api;

import java.io.Serializable;

public interface NetworkClosure<T> extends Serializable {
    void execute(T parameter);
}
