package com.telrarex.kidsongtube.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telrarex.kidsongtube.app.Application;
import com.telrarex.kidsongtube.app.ViewHolder;
import com.telrarex.kidsongtube.app.model.context.DataContext;
import com.telrarex.kidsongtube.app.model.entity.Video;
import com.mobandme.ada.exceptions.AdaFrameworkException;

/**
 * Lists stored playlists plus a "New Playlist" entry. Picking an existing playlist adds the held
 * video unless that playlist already has it.
 */
public class PlaylistDialog extends DialogFragment {
	public ViewHolder video;
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	  super.onSaveInstanceState(savedInstanceState);
	  savedInstanceState.putSerializable("video", video);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			video = (ViewHolder) savedInstanceState.getSerializable("video");
		}
	    // Use the Builder class for convenient dialog construction
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setTitle("Add to playlist...");
	    
	  //Fill array with playlists
		// A fresh context is filled just to build the names; the click handler uses the
		// application's shared context instead.
		DataContext context = new DataContext(getActivity());
		try {
			context.playlistObjectSet.fill();
		} catch (AdaFrameworkException e1) {
		}
		// The first playlist is left out; the last slot holds the "New Playlist" entry, which is
		// there even when no playlist could be read.
		String[] names = new String[Math.max(context.playlistObjectSet.size(), 1)];
		// Example: [What to Watch, Watch Later, Favourite] gives names [Watch Later, Favourite,
		// New Playlist].
		for (int i = 1; i < context.playlistObjectSet.size(); i++) {
			names[i - 1] = context.playlistObjectSet.get(i).name;
		}
		names[names.length - 1] = "New Playlist";

		builder.setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String playlist = names[which];
				// Compared ignoring case, so a stored playlist named "new playlist" also opens the
				// create dialog.
				if(playlist.equalsIgnoreCase("New Playlist")){
					
					NewPlaylistDialog newPlaylistDialog = new NewPlaylistDialog();
					// Handed over before show so the new dialog can build and save state with it.
					newPlaylistDialog.video = video;
					newPlaylistDialog.show(getActivity().getFragmentManager(), "NewPlaylistDialog");
					
				}else{
					//Add video to existing playlist
					Application app = (Application)getActivity().getApplication();
					//Check if video already in list
			    	DataContext context = app.getDataContext();
			    	// The duplicate check uses the playlist name and video id together.
			    	if(!context.videoObjectSet.hasVideo(playlist, video.videoId)){
			    	  Video v = new Video();
					  v.videoId = video.videoId;
					  v.title = video.title;
					  v.description = video.description;
					  v.playlist = playlist;
					  v.picture = video.picture;
					  context.videoObjectSet.add(v);
					  try {
						context.videoObjectSet.save();
					  } catch (AdaFrameworkException e) {
				  	  }
			    	}
				}
			}
		});
	    
	    return builder.create();
	}
}
