/*
 * Asks the user for a playlist name and files the held video under it. onSaveInstanceState writes
 * the video into the bundle and onCreateDialog reads it back, so the dialog survives being
 * recreated. On Ok, the name is matched case-insensitively against stored playlists. A new
 * Playlist row is saved if none matches. A Video row copying the holder's fields is then saved
 * unless that playlist already has the video id.
 */
package com.telrarex.kidsongtube.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telrarex.kidsongtube.app.Application;
import com.telrarex.kidsongtube.app.ViewHolder;
import com.telrarex.kidsongtube.app.model.context.DataContext;
import com.telrarex.kidsongtube.app.model.entity.Playlist;
import com.telrarex.kidsongtube.app.model.entity.Video;
import com.mobandme.ada.exceptions.AdaFrameworkException;

public class NewPlaylistDialog extends DialogFragment{
	public ViewHolder video;
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	  super.onSaveInstanceState(savedInstanceState);
	  // The key "video" must match the one read back in onCreateDialog; the holder is stored as a
	  // Serializable.
	  savedInstanceState.putSerializable("video", video);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The bundle is null on first creation; then video keeps whatever the caller assigned
		// before calling show.
		if (savedInstanceState != null) {
			video = (ViewHolder) savedInstanceState.getSerializable("video");
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

		alert.setTitle("New Playlist");
		alert.setMessage("Title");

		// Set an EditText view to get user input 
		final EditText input = new EditText(getActivity());
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			  //New playlist name
		  	String title = input.getText().toString();
		    // Empty names and "What to Watch", the first name DataContext seeds, are refused, and
		    // the dialog just closes with nothing saved.
		    if(title != null && !"".equals(title) && !"What to Watch".equals(title)){
		    	//If playlist doesnt exists creates it
		    	Application app = (Application)getActivity().getApplication();
		    	// This is the application's shared context, the same one PlaylistDialog's click
		    	// handler writes to.
		    	DataContext context = app.getDataContext();
		    	boolean found = false;
		    	for(Playlist p : context.playlistObjectSet){
		    		// Case-insensitive, so typing "favourite" reuses "Favourite", and the video
		    		// below is stored under the stored name.
		    		if(title.equalsIgnoreCase(p.name)){
		    			title = p.name;
		    			found = true;
		    			break;
		    		}
		    	}
		    	// The playlist is saved before the video so that the name the video points to
		    	// exists as a row.
		    	if(!found){
		    		//Save new playlist
		    		Playlist p = new Playlist();
		    		p.name = title;
		    		context.playlistObjectSet.add(p);
		    		try {
		    			context.playlistObjectSet.save();
		    		} catch (AdaFrameworkException e) {
		    		}
		    	}
		    	// A playlist that holds the video already keeps its one row.
		    	if(context.videoObjectSet.hasVideo(title, video.videoId)){
		    		return;
		    	}
		    	//Add video to playlist
		    	Video v = new Video();
				v.videoId = video.videoId;
				v.title = video.title;
				v.description = video.description;
				// Videos link to playlists by name string, so this must be the stored spelling the
				// loop picked up.
				v.playlist = title;
				v.picture = video.picture;
				context.videoObjectSet.add(v);
				try {
					context.videoObjectSet.save();
				} catch (AdaFrameworkException e) {
				}
		    }
		  }
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
		  }
		});
		
		// show keyboard
		input.postDelayed(new Runnable() {    
		    @Override
		    public void run() {
		        InputMethodManager keyboard = (InputMethodManager)
		        		getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		        keyboard.showSoftInput(input, 0);
		    }
		},50); 
		return alert.create();
	}
}
