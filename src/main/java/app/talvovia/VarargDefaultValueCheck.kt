/*
 * Passes only when no value parameter is a vararg or declares or inherits a default value. Its
 * description gives the failure message.
 */
package app.talvovia

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.declaresOrInheritsDefaultValue
import kotlin.reflect.jvm.internal.impl.util.Check

object VarargDefaultValueCheck : Check {
    override fun check(functionDescriptor: FunctionDescriptor): Boolean {
        return functionDescriptor.valueParameters.none {
            // A non-null varargElementType marks a vararg; with no parameters, none returns true.
            it.declaresOrInheritsDefaultValue() || it.varargElementType != null
        }
    }

    override val description: String
        get() = "should not have varargs or parameters with default values"
}
