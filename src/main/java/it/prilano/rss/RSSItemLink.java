/*
 * Gson-mapped feed entry with a display name, a link and an active flag, read from the JSON keys
 * "name", "link" and "active". A missing "active" key leaves the flag false.
 */
package it.prilano.rss;

import com.google.gson.annotations.SerializedName;

/**
 * The Class RSSItemLink.
 */
public class RSSItemLink {

	@SerializedName("name")
	private String name;

	@SerializedName("link")
	private String link;
	
	@SerializedName("active")
	private boolean active;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	

}
