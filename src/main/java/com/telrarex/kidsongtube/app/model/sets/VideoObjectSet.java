/*
 * Persistence queries over stored Video rows, matched by playlist and video id. Each method builds
 * a parameterised where pattern from the mapped column names and calls the inherited search. Any
 * exception is handed to ExceptionsHelper.manage, and the method then returns its default of false
 * or null.
 */
package com.telrarex.kidsongtube.app.model.sets;

import com.telrarex.kidsongtube.app.helper.ExceptionsHelper;
import com.telrarex.kidsongtube.app.model.entity.Video;
import com.mobandme.ada.ObjectContext;
import com.mobandme.ada.ObjectSet;
import com.mobandme.ada.exceptions.AdaFrameworkException;

import java.util.List;

public class VideoObjectSet extends ObjectSet<Video>{

    public VideoObjectSet(ObjectContext pContext) throws AdaFrameworkException {
        super(Video.class, pContext);
    }

    public boolean hasVideo(String playlist, String videoId){
        boolean result = false;
        try{

            // Column names come from getDataTableFieldName, so the pattern follows the entity
            // mapping; the placeholders bind pattArgs in order, playlist first, then videoId.
            String  pattern = String.format("%s = ? and %s = ?", getDataTableFieldName("playlist"), getDataTableFieldName("videoId"));
            String[] pattArgs = new String[] {
                    playlist,
                    videoId
            };

            int  pFrom         = 0;
            int  pTo           = 100;

            List<Video> obs = this.search(Boolean.TRUE, pattern, pattArgs, null, null, null, pFrom, pTo);
            // A null list and an empty list both mean not found.
            result = obs!=null && !obs.isEmpty();

        }catch(Exception e) {
            ExceptionsHelper.manage(e);
        }
        return result;
    }

    public Video searchByPlaylistAndVideoId(String playlist, String videoId) {
        Video result = null;

        try{
            // fill() runs before size() so that the upper bound passed to search reflects the rows
            // just loaded, not whatever the set held before.
            this.fill();

            String  pattern = String.format("%s = ? and %s = ?", getDataTableFieldName("playlist"), getDataTableFieldName("videoId"));
            String[] pattArgs = new String[] {
                    playlist,
                    videoId
            };

            int  pFrom         = 0;
            int  pTo           = this.size();

            List<Video> obs = this.search(Boolean.TRUE, pattern, pattArgs, null, null, null, pFrom, pTo);
            // When several rows share the same playlist and video id, only the first match is
            // returned.
            if(obs!=null && !obs.isEmpty())
                result = obs.get(0);

        }catch(Exception e) {
            ExceptionsHelper.manage(e);
        }

        return result;
    }

    public List<Video> searchByPlaylist(String playlist) {

        List<Video> result = null;
        try{
            this.fill();

            String  pattern = String.format("%s = ?", getDataTableFieldName("playlist"));
            String[] pattArgs = new String[] {
                    playlist
            };

            int  pFrom         = 0;
            int  pTo           = this.size();

            // result stays null when search throws, so callers must check it before iterating.
            result = this.search(Boolean.TRUE, pattern, pattArgs, null, null, null, pFrom, pTo);

        }catch(Exception e) {
            ExceptionsHelper.manage(e);
        }

        return result;
    }

}
