/*
 * Adapts a DescriptorRendererImpl into a function that turns a KotlinType into its renderType
 * text.
 */
package app.typerender

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeRenderer(private val renderer: DescriptorRendererImpl) : (KotlinType) -> String {
    override fun invoke(type: KotlinType): String = renderer.renderType(type)
}
