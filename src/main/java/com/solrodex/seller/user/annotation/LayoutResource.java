/*
 * Declares a type-level annotation carrying one layout resource id, defaulting to 0, kept at
 * runtime so reflection can read it.
 */
package com.solrodex.seller.user.annotation;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutResource {
    @LayoutRes int value() default 0;
}
