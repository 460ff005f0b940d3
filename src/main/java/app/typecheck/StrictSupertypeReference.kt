/*
 * Wraps TypeIntersector's isStrictSupertype as a two-argument Boolean function value, passing both
 * arguments through in the same order.
 */
package app.typecheck

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector

internal class StrictSupertypeReference(val receiver: TypeIntersector) :
    (KotlinType, KotlinType) -> Boolean {
    override operator fun invoke(first: KotlinType, second: KotlinType): Boolean {
        return receiver.isStrictSupertype(first,
            second)
    }
}
