package it.prilano.rss;

/**
 * The Interface FetchRssCallback.
 */
public interface FetchRssCallback {

	/**
	 * Have RSS result.
	 *
	 * @param result
	 *            the result
	 */
	void onResultRSSFetch(String result);
	
}
