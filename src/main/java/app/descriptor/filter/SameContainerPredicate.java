/*
 * Predicate that keeps a callable member only when it is declared directly in one given container.
 */
package app.descriptor.filter;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

public final class SameContainerPredicate implements Function1<CallableMemberDescriptor, Boolean> {
    public final DeclarationDescriptor container;

    public SameContainerPredicate(DeclarationDescriptor container) {
        this.container = container;
    }

    @Override
    public Boolean invoke(CallableMemberDescriptor candidate) {
        return candidate.getContainingDeclaration() == container;
    }
}
