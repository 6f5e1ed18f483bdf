package it.prilano.services.service.http;

import android.webkit.CookieManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

//intercetta le richieste per gestire i cookies
public class HttpRequestInterceptor implements ClientHttpRequestInterceptor {
  /**
   * Lives as long as the interceptor, so cookies carry over to every later request. Updating an
   * existing key keeps its original position.
   */
  Map<String,String> cookies = new LinkedHashMap<String,String>();

  @Override
  public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
      throws IOException {

	StringBuffer buffer = new StringBuffer();
	// add cookies to header:
	if(cookies.size() > 0) {
		 	
			// Builds a header like "a=1; flag; ". An empty value is sent as the bare name, and a
			// trailing "; " is always left.
			for (Map.Entry<String, String> entry : cookies.entrySet()) {
			    buffer.append(entry.getKey())
				  .append(!("".equals(entry.getValue()))?"=" + entry.getValue():"")
				  .append("; ");
			}
		
    	HttpHeaders headers = request.getHeaders();
    	// Replaces any Cookie header the request already had.
    	headers.set("Cookie", buffer.toString());
  }

	    // proceed with the request:
	ClientHttpResponse response = execution.execute(request, body);

    //Maintain proper instance of cookie e.g. in HashMap
    storeCookies(request, response);

    return response;
  }
  
//memorizza i cookie di una specifica response
  private void storeCookies(HttpRequest request, ClientHttpResponse response) {
		
		List<String> responseHeaderList = response.getHeaders().get("Set-Cookie");
		
		if (responseHeaderList != null) {
			
			if(responseHeaderList.size()>0) {
				
				CookieManager cookieManager = CookieManager.getInstance();
				String url = request.getURI().toString();
				// Every Set-Cookie header is passed to the WebView CookieManager.
				for (String setCookie : responseHeaderList)
					cookieManager.setCookie(url, setCookie);
				
			}
			
			
			// Only the first ';' segment, the name=value pair, is stored; attributes are skipped:
			// "a=b; Path=/" gives "a" to "b".
			for (String header : responseHeaderList) {
				
				//aggiorno in memoria i cookie ricevuti, aggiornando il valore se già presenti
				//oppure inserendoli
				String[] responseKey = header.split(";");
				
				for(String key:responseKey) {
					// Limit 2 keeps later '=' inside the value, so "t=x=y" gives "t" to "x=y". A
					// segment with no '=' gets "".
					String[] responsePair = key.split("=", 2);
					
					String value = "";
					for(int i=1;i<responsePair.length; ++i)
						value = value + responsePair[i];
					
					cookies.put(responsePair[0], value);
					break;
					
				}
			}
		}
		
	}
}
