/*
 * Gson-mapped category holding a name and its list of feed links, read from the JSON keys "name"
 * and "feeds".
 */
package it.prilano.rss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class RSSCategory.
 */
public class RSSCategory {

	@SerializedName("name")
	private String name;
	
	@SerializedName("feeds")
	private List<RSSItemLink> feeds;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<RSSItemLink> getFeeds() {
		return feeds;
	}

	public void setFeeds(List<RSSItemLink> feed) {
		this.feeds = feed;
	}

}
