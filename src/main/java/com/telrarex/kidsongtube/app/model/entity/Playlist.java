/*
 * Maps a playlist to the "playlist" table, with a required name column that must be unique;
 * DEFAULT_SORT orders by name ascending.
 */
package com.telrarex.kidsongtube.app.model.entity;

import com.mobandme.ada.Entity;
import com.mobandme.ada.annotations.Table;
import com.mobandme.ada.annotations.TableField;

@Table(name = "playlist")
public class Playlist extends Entity {
	static public final String DEFAULT_SORT = "name ASC";

	@TableField(name = "name", required = true, datatype = 7, unique = true)
	public String name;
}
