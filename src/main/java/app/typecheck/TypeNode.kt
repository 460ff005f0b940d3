/*
 * Holds a type and its parent node; a null parent ends the chain.
 */
package app.typecheck

import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal class TypeNode(val type: KotlinType, val parent: TypeNode?)
