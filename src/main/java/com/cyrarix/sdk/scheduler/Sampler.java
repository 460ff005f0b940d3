package com.cyrarix.sdk.scheduler;

import java.io.IOException;

/**
 * Takes one sample; null means nothing to send this time.
 */
public interface Sampler<T> {
    /**
     * A failed read is reported as IOException, which is separate from the null no-sample case.
     */
    T sample() throws IOException;
}
