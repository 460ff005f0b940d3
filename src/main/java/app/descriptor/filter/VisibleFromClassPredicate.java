/*
 * Predicate that accepts a callable member when it is not private and is visible from a given
 * class, with the receiver check skipped.
 */
package app.descriptor.filter;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;

public final class VisibleFromClassPredicate implements Function1<CallableMemberDescriptor, Boolean> {

    public final ClassDescriptor containerClass;

    public VisibleFromClassPredicate(ClassDescriptor containerClass) {
        this.containerClass = containerClass;
    }

    @Override
    public final Boolean invoke(CallableMemberDescriptor candidate) {
        // Private members are rejected outright, before the visibility check runs.
        if (DescriptorVisibilities.isPrivate(candidate.getVisibility())) {
            return false;
        }

        // Every non-private member gets its answer from this visibility check against
        // containerClass.
        boolean visibleFromClass = DescriptorVisibilities.isVisibleIgnoringReceiver(candidate, containerClass, false);
        return visibleFromClass;
    }
}
