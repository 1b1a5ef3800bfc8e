/*
 * Opens the app's SQLite database through the Ada ObjectContext and exposes one object set per
 * entity table. The constructor sets the transaction, index and encryption options before creating
 * the sets. onPopulate seeds three default playlists. Errors are passed to ExceptionsHelper
 * instead of being thrown to callers.
 */
package com.telrarex.kidsongtube.app.model.context;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telrarex.kidsongtube.app.helper.ExceptionsHelper;
import com.telrarex.kidsongtube.app.model.entity.Playlist;
import com.telrarex.kidsongtube.app.model.sets.PlaylistObjectSet;
import com.telrarex.kidsongtube.app.model.sets.VideoObjectSet;
import com.mobandme.ada.ObjectContext;
import com.mobandme.ada.exceptions.AdaFrameworkException;

import java.util.ArrayList;
import java.util.List;

public class DataContext extends ObjectContext{

	final static String DATABASE_NAME = "sqlite.db";

    final static int DATABASE_VERSION = 1;
    
    public PlaylistObjectSet playlistObjectSet;
    public VideoObjectSet videoObjectSet;
	
	/**
	 * initializeContext runs after super; if it throws, the exception is handed to
	 * ExceptionsHelper and the object set fields stay null.
	 */
	public DataContext(Context pContext) {
		super(pContext, DATABASE_NAME, DATABASE_VERSION);
		
		initializeContext();
	}
	
	@Override
	protected void onPopulate(SQLiteDatabase pDatabase, int pOldVersion) {
		// Seeding happens only when pOldVersion is 1, which equals DATABASE_VERSION.
		if (pOldVersion == 1){
			try {
				List<Playlist> list = new ArrayList<Playlist>();
				Playlist p = new Playlist();
				p.name = "What to Watch";
				list.add(p);
				
				p = new Playlist();
				p.name = "Watch Later";
				list.add(p);
				
				p = new Playlist();
				p.name = "Favourite";
				list.add(p);
				
				// The object set must already be built here; save(pDatabase) writes through the
				// database passed in.
				playlistObjectSet.addAll(list);
				playlistObjectSet.save(pDatabase);
			}catch(Exception e){
				ExceptionsHelper.manage(getContext(), e);
			}
		}
	}

	@Override
	protected void onError(Exception pException) {
		ExceptionsHelper.manage(getContext(), pException);
	}

	private void initializeContext() {
		try {
			setUseTransactions(true);
			setUseTableIndexes(true);
			
			setEncryptionAlgorithm("AES");
			setMasterEncryptionKey("MASTER_ENCRYPTION_KEY_PLACEHOLDER");
	
			initializeObjectSets();
		}
		catch(Exception ex) {
			ExceptionsHelper.manage(ex);
		}
	}

	private void initializeObjectSets() throws AdaFrameworkException {
		playlistObjectSet = new PlaylistObjectSet(this);
		videoObjectSet = new VideoObjectSet(this);
	}

}
