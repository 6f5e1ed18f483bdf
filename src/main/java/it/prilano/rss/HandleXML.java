package it.prilano.rss;

import android.os.AsyncTask;

import it.prilano.commons.utils.LogUtils;
import it.prilano.configuration.ConfigUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The Class HandleXML.
 */
public class HandleXML {
    /**
     * These fields start empty and are only appended to, so a second fetch on the same instance
     * adds to the earlier text.
     */
    private String title = "";
    private String link = "";
    private String description = "";
    private String url = null;
    private XmlPullParserFactory factory;
    /**
     * This flag is written by the background fetch. It becomes false only when parsing reaches the
     * end of the document without an exception.
     */
    public volatile boolean parsingComplete = true;
    
    private FetchRssCallback callback;
    
    /**
     * Instantiates a new handle XML.
     *
     * @param urlString
     *            the url string
     * @param cb        the FetchRssCallback 
     */
    public HandleXML(String urlString, FetchRssCallback cb){
        this.url = urlString;
        this.callback = cb;
    }

    /**
     * Gets the title.
     *
     * @return the title
     */
    public String getTitle(){
        return title;
    }

    /**
     * Gets the link.
     *
     * @return the link
     */
    public String getLink(){
        return link;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescription(){
        return description;
    }

    /**
     * Parses the XML and store it.
     *
     * @param myParser
     *            the my parser
     */
    public void parseXMLAndStoreIt(XmlPullParser myParser) {
        // text keeps the last TEXT event and is read when an end tag closes. An element with no
        // text of its own yields an empty string.
        int event;
        String text=null;
        try {
          event = myParser.getEventType();

        int titleCount = 0;
        while (event != XmlPullParser.END_DOCUMENT) {
          String name=myParser.getName();
          switch (event){
            case XmlPullParser.START_TAG:
                text = "";
            break;
            case XmlPullParser.TEXT:
                text = myParser.getText();
                if (text.contains("&")){
                	text = text.replaceAll("&", "&amp;");
                }
                
            break;

            case XmlPullParser.END_TAG:
            	
            	// the first title (the channel's) is skipped
            	if(name.equals("title")){
                	// Post-increment: the title seen at count 0 is dropped. For titles "Feed",
                	// "A", "B" the result is "A - B - ".
                	if(titleCount++>0)
                		title = title + text + " - ";  
                }
            	else if(name.equals("link")){
                    // Links are joined with no separator, unlike titles and descriptions.
                    link = link + text;
                }
                else if(name.equals("description")){
                    description = description + text + " - ";
                }
            break;
          }
          event = myParser.next(); 
        }
        parsingComplete = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetch XML.
     */
    public void fetchXML(){
        // Runs on a plain thread with no callback, so results are seen only through the getters,
        // and a failure shows only as parsingComplete staying true. The read timeout is 10 s and
        // the connect timeout 15 s.
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                parsingComplete = true;
                try {
                    URL url = new URL(HandleXML.this.url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Starts the query
                    conn.connect();
                    InputStream stream = conn.getInputStream();

                    factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xmlPullParser = factory.newPullParser();

                    // With namespaces off, prefixed names such as "media:title" come back whole
                    // and do not match "title".
                    xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

                    // A null encoding lets the parser detect it from the stream.
                    xmlPullParser.setInput(stream, null);

                    HandleXML.this.parseXMLAndStoreIt(xmlPullParser);
                    stream.close();
                } catch (Exception e) {
                }
            }
        });
        thread.start(); 
    }

    /**
     * Fetch XML asynch.
     */
    public void fetchXMLAsynch(){
    	
    	// The same fetch run as an AsyncTask. onPostExecute runs on the main thread and passes the
    	// gathered title string, or null after a failure.
    	AsyncTask<String, String, String> task = new AsyncTask<String, String, String>(){

			@Override
			protected String doInBackground(String... params) {
				return fetchRss();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				// The result is logged only outside "PRD", while the start message is logged in
				// every environment.
				if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment()))
                	LogUtils.debug("FETCH RSS", "onPostExecute - result: " + result);
				
				// A null callback is only logged, so the result is lost.
				if (callback != null)
					callback.onResultRSSFetch(result);
				else
					LogUtils.error("FETCH RSS", "Callback error: null not admitted");
			}

			private String fetchRss() {
            	LogUtils.debug("FETCH RSS", "start fetching rss in background");
            	parsingComplete = true;
				try {
                    URL url = new URL(HandleXML.this.url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Starts the query
                    conn.connect();
                    InputStream stream = conn.getInputStream();

                    factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xmlPullParser = factory.newPullParser();

                    xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

                    xmlPullParser.setInput(stream, null);

                    HandleXML.this.parseXMLAndStoreIt(xmlPullParser);
                    stream.close();
                } catch (Exception e) {
                }
				return parsingComplete ? null : HandleXML.this.title;
			}
    		
    	};
    	task.execute(null, null, null);
    	
    }
    
}
