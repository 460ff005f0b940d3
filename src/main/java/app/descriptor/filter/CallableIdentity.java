/*
 * Identity function over callable member descriptors: invoke returns the same descriptor it
 * receives, unchanged.
 */
package app.descriptor.filter;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class CallableIdentity implements Function1<CallableMemberDescriptor, CallableMemberDescriptor> {
    @Override
    public CallableMemberDescriptor invoke(CallableMemberDescriptor it) {
        return it;
    }
}
