/*
 * Annotation for methods that carries one permission string and is kept at runtime, so reflection
 * can read it.
 */
package com.callanix.clockthevault.permissionhelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for requesting runtime permissions
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AskPermission {
    /**
     * Optional element, so callers that omit it get this default.
     */
    String permission() default "";
}
