/*
 * Asks the user to confirm, then removes one video from a named playlist. The caller sets video
 * and playlist before showing the dialog; both are saved to the bundle and restored if it is
 * recreated. On Ok, the Video row is found by playlist name and video id, marked deleted and
 * saved. MainActivity is then asked to reselect the playlist so its list reloads.
 */
package com.telrarex.kidsongtube.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.telrarex.kidsongtube.app.Application;
import com.telrarex.kidsongtube.app.MainActivity;
import com.telrarex.kidsongtube.app.ViewHolder;
import com.telrarex.kidsongtube.app.model.context.DataContext;
import com.telrarex.kidsongtube.app.model.entity.Video;
import com.mobandme.ada.Entity;
import com.mobandme.ada.exceptions.AdaFrameworkException;

public class UnsubscribeVideoDialog extends DialogFragment{
	public ViewHolder video;
	public ArrayAdapter<Video> adapter;
	public String playlist;
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	  super.onSaveInstanceState(savedInstanceState);
	  // The playlist name is a String stored with putSerializable; both keys must match the ones
	  // read in onCreateDialog.
	  savedInstanceState.putSerializable("playlist", playlist);
	  savedInstanceState.putSerializable("video", video);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			video = (ViewHolder) savedInstanceState.getSerializable("video");
			playlist = (String) savedInstanceState.getSerializable("playlist");
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

		alert.setTitle("Unsubscribe Video");
		// The message is built at creation, so playlist must already be set or restored by this
		// point.
		alert.setMessage("Do you this remove this video from " + playlist + " playlist ?");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			//Remove video from database (mark as deleted)
	    	Application app = (Application)getActivity().getApplicationContext();
	    	DataContext context = app.getDataContext();
		  	// This uses the same pair, playlist name and video id, that the add dialogs check with
		  	// hasVideo.
		  	Video v = context.videoObjectSet.searchByPlaylistAndVideoId(playlist, video.videoId);
		  	try {
		  		// Marked deleted; saving only this entity removes its row.
		  		v.setStatus(Entity.STATUS_DELETED);
				context.videoObjectSet.save(v);
			} catch (AdaFrameworkException e) {
			}
		  	//Reload video after deletion
		  	if(getActivity()!=null){
				MainActivity activity = (MainActivity)getActivity();
				// Passing the playlist name to the drawer handler reloads that playlist's videos.
				activity.onNavigationDrawerItemSelected(playlist);
		  	}
		  }
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
		  }
		});
		
		return alert.create();
	}

}
