/*
 * Maps one row of the "video" table, which places a video in a playlist. The playlist column holds
 * the playlist's name, and video_id is not unique, so one video can have one row for each
 * playlist.
 */
package com.telrarex.kidsongtube.app.model.entity;

import com.mobandme.ada.Entity;
import com.mobandme.ada.annotations.Table;
import com.mobandme.ada.annotations.TableField;

@Table(name = "video")
public class Video extends Entity {

	@TableField(name = "video_id", required = true, datatype = 7)
	public String videoId;

	@TableField(name = "title", required = true, datatype = 7)
	public String title;

	@TableField(name = "description", required = false, datatype = 7)
	public String description;
	
	@TableField(name = "playlist", required = true, datatype = 7)
	public String playlist;
	
	@TableField(name = "picture", required = false, datatype = 7)
	public String picture;

}
