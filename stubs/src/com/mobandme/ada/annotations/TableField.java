/*
 * Stand-in for the Ada ORM (com.mobandme.ada), which no registry here serves: a small working
 * replacement over Android's own SQLite, with only the members this app calls.
 */
package com.mobandme.ada.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public field as a column: its name, NOT NULL when required, UNIQUE when unique. The
 * column's type follows the Java field; datatype is kept for the callers only.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TableField {
    String name();

    boolean required() default false;

    int datatype() default 0;

    boolean unique() default false;
}
