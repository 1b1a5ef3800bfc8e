/*
 * Retrofit interface that fetches a remote configuration record by id, plus the serialisable bean
 * that record is mapped into. lookup issues a synchronous GET to the id appended to the adapter's
 * endpoint. The response body is converted into GlobalResponse, which carries the YouTube player
 * and REST keys, a playlist id, and the AdMob banner and interstitial switches with their unit
 * ids.
 */
package com.telrarex.kidsongtube.app.rest.global;

import java.io.Serializable;

import retrofit.http.GET;
import retrofit.http.Path;

public interface GlobalRestAPI {

    /**
     * The return type is not wrapped in a callback, so with Retrofit 1 this call blocks the
     * calling thread until the response arrives.
     */
    @GET("/{id}")
    GlobalResponse lookup(@Path("id") String id);

    /**
     * Implements Serializable so a fetched configuration can be passed or stored through Java
     * serialisation.
     */
    class GlobalResponse implements Serializable {

        /**
         * The string keys start empty, so their getters return an empty string rather than null
         * when the response leaves them unset; the AdMob ids have no default and stay null.
         */
        private String  youtubePlayerApiKeyRelease = "";
        private String  youtubePlayerApiKeyDebug   = "";
        private String  youtubeRestApiKey          = "";
        private String  youtubeRestPlaylistId          = "";
        private boolean admobSmartBanner;
        private String  admobSmartBannerId;
        private boolean admobInterstitial;
        private String  admobInterstitialId;

        public String getYoutubePlayerApiKeyRelease() {
            return youtubePlayerApiKeyRelease;
        }

        public void setYoutubePlayerApiKeyRelease(String youtubePlayerApiKeyRelease) {
            this.youtubePlayerApiKeyRelease = youtubePlayerApiKeyRelease;
        }

        public String getYoutubePlayerApiKeyDebug() {
            return youtubePlayerApiKeyDebug;
        }

        public void setYoutubePlayerApiKeyDebug(String youtubePlayerApiKeyDebug) {
            this.youtubePlayerApiKeyDebug = youtubePlayerApiKeyDebug;
        }

        public String getYoutubeRestApiKey() {
            return youtubeRestApiKey;
        }

        public void setYoutubeRestApiKey(String youtubeRestApiKey) {
            this.youtubeRestApiKey = youtubeRestApiKey;
        }

        public String getYoutubeRestPlaylistId() {
            return youtubeRestPlaylistId;
        }

        public void setYoutubeRestPlaylistId(String youtubeRestPlaylistId) {
            this.youtubeRestPlaylistId = youtubeRestPlaylistId;
        }

        public boolean isAdmobSmartBanner() {
            return admobSmartBanner;
        }

        public void setAdmobSmartBanner(boolean admobSmartBanner) {
            this.admobSmartBanner = admobSmartBanner;
        }

        public String getAdmobSmartBannerId() {
            return admobSmartBannerId;
        }

        public void setAdmobSmartBannerId(String admobSmartBannerId) {
            this.admobSmartBannerId = admobSmartBannerId;
        }

        public boolean isAdmobInterstitial() {
            return admobInterstitial;
        }

        public void setAdmobInterstitial(boolean admobInterstitial) {
            this.admobInterstitial = admobInterstitial;
        }

        public String getAdmobInterstitialId() {
            return admobInterstitialId;
        }

        public void setAdmobInterstitialId(String admobInterstitialId) {
            this.admobInterstitialId = admobInterstitialId;
        }
    }

}
