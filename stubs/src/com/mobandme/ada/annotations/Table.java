/*
 * Stand-in for the Ada ORM (com.mobandme.ada), which no registry here serves: a small working
 * replacement over Android's own SQLite, with only the members this app calls.
 */
package com.mobandme.ada.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the table that stores an entity class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
