/*
 * Passes when KProperty<*> is a subtype of the function's second parameter type, so a KProperty<*>
 * argument fits there. For example, KProperty<*> or Any passes, while KProperty1<*, *> fails
 * because it is narrower.
 */
package app.talvovia

import kotlin.reflect.jvm.internal.impl.builtins.ReflectionTypes
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.module
import kotlin.reflect.jvm.internal.impl.types.typeUtil.isSubtypeOf
import kotlin.reflect.jvm.internal.impl.types.typeUtil.makeNotNullable
import kotlin.reflect.jvm.internal.impl.util.Check

object SecondParamKPropertyCheck : Check {
    override fun check(functionDescriptor: FunctionDescriptor): Boolean {
        // The function must have at least two value parameters, or this index throws.
        val secondParameter = functionDescriptor.valueParameters[1]
        // If KProperty<*> cannot be built for the parameter's module, the check fails.
        val kPropertyStarType = ReflectionTypes.createKPropertyStarType(secondParameter.module) ?: return false
        // Nullability is removed so a parameter typed KProperty<*>? also passes.
        val secondParameterType = secondParameter.type.makeNotNullable()
        return kPropertyStarType.isSubtypeOf(secondParameterType)
    }

    override val description: String
        get() = "second parameter must be of type KProperty<*> or its supertype"
}
