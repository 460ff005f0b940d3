/*
 * Renders every value parameter descriptor as an empty string, whatever it holds.
 */
package app.typerender

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

object ParameterTextSuppressor : (ValueParameterDescriptor) -> String {
    override fun invoke(descriptor: ValueParameterDescriptor): String = ""
}
