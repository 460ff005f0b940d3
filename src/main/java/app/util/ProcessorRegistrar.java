/*
 * Consumer that registers one stored processor under each key it receives in the library's
 * architecture-to-processor map.
 */
package app.util;

import java.util.HashMap;
import java.util.function.Consumer;

import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.arch.Processor;

public final class ProcessorRegistrar implements Consumer<String> {

    public final Processor processor;

    @Override
    public final void accept(String key) {
        Processor processor = this.processor;
        HashMap<String, Processor> processors = (HashMap<String, Processor>) ArchUtils.ARCH_TO_PROCESSOR;
        // A key already present throws IllegalStateException instead of replacing the existing
        // entry, so registering the same key twice fails.
        if (processors.containsKey(key)) {
            throw new IllegalStateException(android.support.v4.media.r_2.a("Key ", key, " already exists in processor map"));
        } else {
            processors.put(key, processor);
        }
    }

    public ProcessorRegistrar(Processor processor) {
        this.processor = processor;
    }
}
