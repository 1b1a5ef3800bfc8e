/*
 * Serializable holder of one video's fields, set as a row's view tag.
 */
package com.telrarex.kidsongtube.app;

import java.io.Serializable;

public class ViewHolder implements Serializable {

    public Long id;
    public String videoId;
    public String title;
    public String description;
    public String picture;

}
