/*
 * Declares for Retrofit the GET of one page of playlist items, and the classes the JSON reply is
 * read into. The first fetch asks for the first page. The second adds pageToken, taken from the
 * previous reply's getNextPageToken, to ask for the page after it. An item's data sits under its
 * snippet: the title, the description, the high thumbnail URL and, under resourceId, the video id.
 * Gson leaves null any field the reply lacks, so each getter in that chain may return null.
 */
package com.telrarex.kidsongtube.app.rest.youtube;

import java.io.Serializable;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * YouTube Data API v3 playlistItems list. Like GlobalRestAPI, each call blocks its thread.
 */
public interface YoutubePlaylistRestAPI {

    @GET("/v3/playlistItems")
    YoutubePlaylistResponse fetch(@Query("key") String key, @Query("part") String part,
                                  @Query("playlistId") String playlistId, @Query("maxResults") Long maxResults);

    @GET("/v3/playlistItems")
    YoutubePlaylistResponse fetch(@Query("key") String key, @Query("part") String part,
                                  @Query("playlistId") String playlistId, @Query("maxResults") Long maxResults,
                                  @Query("pageToken") String pageToken);

    /**
     * Field names follow the API's JSON, so Gson fills them.
     */
    class YoutubePlaylistResponse implements Serializable {
        /**
         * Null on the last page, because the API sends a token only when more items follow.
         */
        private String nextPageToken;
        private Item[] items;

        public String getNextPageToken() {
            return nextPageToken;
        }

        public Item[] getItems() {
            return items;
        }
    }

    class Item implements Serializable {
        private Snippet snippet;

        public Snippet getSnippet() {
            return snippet;
        }
    }

    class Snippet implements Serializable {
        private String title;
        private String description;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    class Thumbnails implements Serializable {
        private Thumbnail high;

        public Thumbnail getHigh() {
            return high;
        }
    }

    class Thumbnail implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    class ResourceId implements Serializable {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

}
