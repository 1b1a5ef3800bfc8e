/*
 * Stand-in for the Ada ORM (com.mobandme.ada), which no registry here serves: a small working
 * replacement over Android's own SQLite, with only the members this app calls.
 */
package com.mobandme.ada;

/** A stored row: its ID is set once it is stored; STATUS_DELETED marks it for deletion. */
public class Entity {

    public static final int STATUS_DELETED = 3;

    Long ID;

    int status;

    public Long getID() {
        return ID;
    }

    public void setStatus(int pStatus) {
        status = pStatus;
    }
}
