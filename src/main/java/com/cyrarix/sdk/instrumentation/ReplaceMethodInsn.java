package com.cyrarix.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the library call (owner class, method name, descriptor) that a build-time rewrite
 * replaces with the annotated static method. Without that rewrite the app calls the method
 * itself.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ReplaceMethodInsn {
    String owner();

    String name();

    /**
     * A JVM method descriptor such as (I)V. CLASS retention keeps these values in class files but
     * not at run time.
     */
    String desc();
}
