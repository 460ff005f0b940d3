/*
 * Builds, on each call, an error message for an empty collection that lists the given types.
 */
package app.typecheck

import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal class EmptyTypeSetMessage(val types: Set<SimpleType>) : () -> String {
    override operator fun invoke(): String {
        return "This collections cannot be empty! input types: ${types.joinToString()}"
    }
}
