/*
 * Renders a Kotlin type as text by delegating to its toString.
 */
package types.render

import kotlin.reflect.jvm.internal.impl.types.KotlinType

object TypeToStringMapper : (KotlinType) -> String {
    override fun invoke(type: KotlinType): String = type.toString()
}
