/*
 * Gson object constructor that creates an empty EnumSet for a declared type such as
 * EnumSet<Color>, taking the enum class from the first type argument of elementType, which holds
 * the whole EnumSet type.
 */
package app.reflect.factory;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Construct an object for {@link EnumSet}
 */
public class EnumSetConstructor implements ObjectConstructor<Object> {

    public final Type elementType;

    public EnumSetConstructor(ConstructorConstructor base, Type elementType) {
        this.elementType = elementType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object construct() {
        // A raw EnumSet carries no element class for EnumSet.noneOf; a wildcard such as EnumSet<?
        // extends Color> passes here but fails the Class check below.
        if (!(elementType instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + elementType.toString());
        }

        Type type = ((ParameterizedType)elementType).getActualTypeArguments()[0];
        if (!(type instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + elementType.toString());
        }

        return EnumSet.noneOf((Class) type);
    }
}
