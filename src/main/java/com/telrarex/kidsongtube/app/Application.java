/*
 * Sets up process-wide state when the app starts and hands it out through getters. It builds a
 * data context and one shared Gson instance. It restores the global settings cached in global.json
 * under the app's files directory, then builds two Retrofit REST clients that share a converter.
 * Each client's base URL comes from a system property, with a default. setGlobalResponse replaces
 * only the in-memory settings, and two static-style helpers supply an MD5 hex digest and ad
 * requests.
 */
package com.telrarex.kidsongtube.app;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.telrarex.kidsongtube.app.model.context.DataContext;
import com.telrarex.kidsongtube.app.rest.global.GlobalRestAPI;
import com.telrarex.kidsongtube.app.rest.youtube.YoutubePlaylistRestAPI;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class Application extends android.app.Application {

    private DataContext dataContext;

    private YoutubePlaylistRestAPI youtubePlaylistRestAPI;

    private GlobalRestAPI globalRestAPI;

    private GlobalRestAPI.GlobalResponse globalResponse;

    private Gson gson;

    public YoutubePlaylistRestAPI getYoutubePlaylistRestAPI() {
        return youtubePlaylistRestAPI;
    }

    public GlobalRestAPI getGlobalRestAPI() {
        return globalRestAPI;
    }

    public GlobalRestAPI.GlobalResponse getGlobalResponse() {
        return globalResponse;
    }

    public void setGlobalResponse(GlobalRestAPI.GlobalResponse globalResponse) {
        this.globalResponse = globalResponse;
    }

    public Gson getGson() {
        return gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.dataContext = new DataContext(this);

        // The same Gson instance parses the cached file and backs both REST converters, so cached
        // and fetched settings map to GlobalResponse the same way.
        this.gson = new GsonBuilder().create();
        GsonConverter converter = new GsonConverter(this.gson);

        // Load the locally cached global settings, if any
        File global = new File(this.getFilesDir(), "global.json");
        // When the file is missing, cannot be read or is not valid JSON, globalResponse stays null
        // and callers must treat the settings as absent.
        if (global.exists()) {
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(global);
                this.globalResponse = this.gson.fromJson(fileReader, GlobalRestAPI.GlobalResponse.class);
            } catch (IOException | JsonParseException e) {
            } finally {
                // The reader is closed whether or not parsing succeeded; a failing close is
                // ignored because the parse result is already stored.
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {

                    }
                }
            }
        }

        RestAdapter.Builder youtubebuilder = new RestAdapter.Builder();
        // A system property can override the base URL without code changes; when it is unset, the
        // built-in default is used.
        RestAdapter adapter = youtubebuilder.setConverter(converter).setEndpoint(System.getProperty("kidsongtube.youtube.endpoint", "https://www.googleapis.com/youtube")).build();
        // Retrofit returns a generated implementation of the interface whose calls go through this
        // adapter and converter.
        this.youtubePlaylistRestAPI = adapter.create(YoutubePlaylistRestAPI.class);


        RestAdapter.Builder globalbuilder = new RestAdapter.Builder();
        RestAdapter globaladapter = globalbuilder.setConverter(converter).setEndpoint(System.getProperty("kidsongtube.global.endpoint", "https://keys.appvendor.example")).build();
        this.globalRestAPI = globaladapter.create(GlobalRestAPI.class);

    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, always
     * 32 characters, or an empty string if the MD5 algorithm is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, so byte -1 gives "ff"
                // rather than "ffffffff".
                String s = Integer.toHexString(bytes[i] & 0xFF);
                // Pads single-digit values so each byte takes two characters, for example 0x0A
                // gives "a", which becomes "0a".
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException exception) {
        }
        return "";
    }

    /**
     * Builds a new request on each call and registers the emulator as a test device, so runs on an
     * emulator receive test ads.
     */
    public AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        return builder.build();
    }

    public DataContext getDataContext() {
        return this.dataContext;
    }

}
