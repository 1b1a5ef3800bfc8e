/*
 * Stand-in for the Ada ORM (com.mobandme.ada), which no registry here serves: a small working
 * replacement over Android's own SQLite, with only the members this app calls.
 */
package com.mobandme.ada.exceptions;

/** Raised when the database refuses an operation. */
public class AdaFrameworkException extends Exception {

    public AdaFrameworkException(Throwable cause) {
        super(cause);
    }
}
