/*
 * Gson root object whose "list" JSON key holds the RSS categories; the field stays null when the
 * key is absent.
 */
package it.prilano.rss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class RSSCategoryArray.
 */
public class RSSCategoryArray {

	@SerializedName("list")
	private List<RSSCategory> list;

	public List<RSSCategory> getList() {
		return list;
	}

	public void setList(List<RSSCategory> list) {
		this.list = list;
	}

}
