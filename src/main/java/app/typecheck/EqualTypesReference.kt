/*
 * Wraps the type checker's equalTypes as a two-argument Boolean function value, so it can be
 * passed wherever such a function is expected.
 */
package app.typecheck

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl

internal class EqualTypesReference(val receiver: NewKotlinTypeCheckerImpl) :
    (KotlinType, KotlinType) -> Boolean {
    override operator fun invoke(first: KotlinType, second: KotlinType): Boolean {
        return receiver.equalTypes(first, second)
    }
}
