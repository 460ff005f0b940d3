/*
 * Callback that reports an inheritance conflict between one fixed member and each candidate passed
 * to it, forwarding both to the stored overriding strategy.
 */
package app.descriptor.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingStrategy;

public final class InheritanceConflictReporter implements Function1<CallableMemberDescriptor, Unit> {
    public final OverridingStrategy strategy;
    public final CallableMemberDescriptor member;

    public InheritanceConflictReporter(OverridingStrategy strategy, CallableMemberDescriptor member) {
        this.strategy = strategy;
        this.member = member;
    }

    @Override
    public Unit invoke(CallableMemberDescriptor candidate) {
        strategy.inheritanceConflict(member, candidate);
        return Unit.INSTANCE;
    }
}
