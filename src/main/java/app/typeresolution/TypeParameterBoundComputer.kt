/*
 * Supplies the erased upper bound of a type parameter, seen from a Java classifier type, by
 * delegating to the resolver's upper-bound eraser. As a zero-argument function object, it computes
 * the bound only when invoked, from the fields captured at construction.
 */
package app.typeresolution

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

/**
 * Computes the erased upper bound of a type parameter, using the classifier's default type
 */
class TypeParameterBoundComputer(
    private val resolver: JavaTypeResolver,
    private val typeParameter: TypeParameterDescriptor,
    private val javaType: JavaClassifierType,
    private val attributes: JavaTypeAttributes,
    private val typeConstructor: TypeConstructor
) : Lambda<KotlinType>(0), Function0<KotlinType> {
    override fun invoke(): KotlinType {
        // The Java type's raw flag becomes the eraser's second argument. A type constructor with
        // no declaration descriptor puts a null default type into the attributes.
        val typeProjection = javaType.isRaw
        val declarationDescriptor = typeConstructor.declarationDescriptor
        val defaultType = declarationDescriptor?.defaultType
        return resolver.typeParameterUpperBoundEraser.getErasedUpperBound(
            typeParameter, typeProjection, attributes.withDefaultType(defaultType)
        )
    }
}
