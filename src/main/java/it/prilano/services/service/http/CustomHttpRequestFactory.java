/*
 * Creates Spring's plain HttpURLConnection requests with redirect following switched off, so a 3xx
 * response comes back as it is.
 */
package it.prilano.services.service.http;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

//per evitare che vengano seguiti i redirect delle richieste
public class CustomHttpRequestFactory extends SimpleClientHttpRequestFactory {
    @Override
    protected void prepareConnection(HttpURLConnection connection, String httpMethod) throws IOException {
        super.prepareConnection(connection, httpMethod);
        // Set after super.prepareConnection, so this is the final redirect setting for every HTTP
        // method.
        connection.setInstanceFollowRedirects(false);
    }
}
