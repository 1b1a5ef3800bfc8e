/*
 * Typed Ada object set bound to the Playlist entity; the constructor only passes the entity class
 * and context to the base set.
 */
package com.telrarex.kidsongtube.app.model.sets;

import com.telrarex.kidsongtube.app.model.entity.Playlist;
import com.mobandme.ada.ObjectContext;
import com.mobandme.ada.ObjectSet;
import com.mobandme.ada.exceptions.AdaFrameworkException;

public class PlaylistObjectSet extends ObjectSet<Playlist>{

    public PlaylistObjectSet(ObjectContext pContext) throws AdaFrameworkException {
        super(Playlist.class, pContext);
    }

}
