/*
 * Stand-in for the @Arg annotation of ActivityStarter under its older package
 * (com.marcinmoskala.activitystarter.annotation), which no registry here serves: marks a field that
 * the class's <Class>Starter fills from the fragment arguments; optional means the argument may be
 * absent and the field then keeps its value.
 */
package com.marcinmoskala.activitystarter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Arg {
    boolean optional() default false;
}
