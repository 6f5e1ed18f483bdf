/*
 * Runs a REST call in the background through one RestTemplate that all instances share; it is
 * built once when the class loads, with a header interceptor, string, Gson and byte-array
 * converters and a custom error handler. Before each call, getTemplateUrl turns the inherited
 * parameter map into a query string of placeholders and fills urlVariables, which exchange then
 * substitutes. The request factory's timeouts depend on whether the URL contains the login path. A
 * 307 status or an HTML reply becomes a RelaxAppServiceHttpException, and any failure is stored in
 * the inherited error field, unless noErrorPropagation is set, for the base onPostExecute to
 * report.
 */
package it.prilano.services.action;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.Gson;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.PropertiesAccess;
import it.prilano.configuration.ConfigUtils;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.ServiceUtils;
import it.prilano.services.service.http.CustomResponseErrorHandler;
import it.prilano.services.service.http.HttpRequestInterceptor;
import it.prilano.services.service.http.RelaxAppServiceHttpException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class WSRestAsyncAction<IN, OUT> extends AsyncAction<IN, OUT> {

    /**
     * A request with a non-empty body gets a "Connection: Close" header only on SDK versions above
     * this value.
     */
    private static int closeConnectionSdk = 17;

    /**
     * A template URL containing this fragment gets the login read and connect timeouts instead of
     * the ordinary ones.
     */
    private static String loginUrlPart = "prilano/rest/login";
       
    /**
     * Static, so every instance sends through the same interceptor until logout replaces it.
     */
    private static ClientHttpRequestInterceptor interceptor = new HttpRequestInterceptor();
    private static RestTemplate restTemplate;
    static {
        if (restTemplate == null) {
            // When configuration disables keep-alive, it is turned off JVM-wide through the system
            // property before the template is built; prepareConnection also adds a close header
            // per request.
            if (!ServiceFactory.getConfiguration().getKeepAlive()) {
                System.setProperty("http.keepAlive", "false");
            }
            restTemplate = new RestTemplate();
            restTemplate.setInterceptors(Arrays.asList(interceptor));
            // These converters are appended after the template's defaults.
            restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
            restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
            restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
            restTemplate.setErrorHandler(new CustomResponseErrorHandler());
        }
    }

    /** Tipo di valore da restituire. */
    private Class<OUT> type;

    /** Url a cui effettuare la chiamata. */
    private String url;

    /** Metodo utilizzato per la chiamata. */
    private HttpMethod method = HttpMethod.GET;

    private Object body;
    
    /**
     * Defaults to JSON only; Arrays.asList gives a fixed-size list, which is why
     * addAcceptMediaType copies it before adding.
     */
    private List<MediaType> acceptMediaTypes = Arrays.asList(MediaType.APPLICATION_JSON); 

    /**
     * Keys are the parameter name followed by its position, such as id0 and id1; exchange
     * substitutes these values into the matching {key} placeholders.
     */
    private final HashMap<String, String> urlVariables = new HashMap<String, String>();

    /**
     * Installs a fresh interceptor on the shared template, so later calls from every instance use
     * the new one.
     */
    public static void logout() {
        WSRestAsyncAction.interceptor = new HttpRequestInterceptor();
        restTemplate.setInterceptors(Arrays.asList(interceptor));
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    protected OUT doInBackground(IN... arg0) {
        try {
            // connected is false only when the base onPreExecute found no connection;
            // onPostExecute then reports the missing connection rather than this null.
            if (!connected) {
                return null;
            }
            // Must run before exchange because it is what fills urlVariables.
            String urlTemplate = getTemplateUrl();
            // A new factory is set on the shared template on every call, choosing the login or
            // normal timeouts.
            if (urlTemplate.contains(loginUrlPart)) {
                restTemplate.setRequestFactory(new CustomClientHttpRequestFactory(true));
            } else {
                restTemplate.setRequestFactory(new CustomClientHttpRequestFactory(false));
            }
            LogUtils.debug("***", "WSRestAsyncAct urlTemplate=" + urlTemplate);
            // type is the class the response body is converted into, and urlVariables fills the
            // {key} placeholders in the template.
            ResponseEntity<OUT> responseEntity = restTemplate.exchange(urlTemplate, method, getHttpEntity(), type,
                    urlVariables);
            // A 307 is treated as a timeout: the exception is flagged as timed out, so the base
            // onPostExecute shows the timeout title and pops the current back stack.
            if (responseEntity.getStatusCode().value() ==  307) {
                OutputBean outError = new OutputBean();
                outError.setErrorMessage(RelaxAppApplication.getContext().getResources().getString(R.string.timeout_error));
                outError.setErrorCode(String.valueOf(responseEntity.getStatusCode().value()));
               
                // Boolean.valueOf yields true only for "true", ignoring case, so any other header
                // value gives false.
                if((responseEntity != null) && (responseEntity.getHeaders() != null) && responseEntity.getHeaders().containsKey("Error-ConfirmReq")) {
                	outError.setErrorConfirmReq(Boolean.valueOf(responseEntity.getHeaders().getFirst("Error-ConfirmReq")));
                } else {
                	outError.setErrorConfirmReq(false);
                }
                throw new RelaxAppServiceHttpException(String.valueOf(responseEntity.getStatusCode().value()),
                        outError, true);
            }
            HttpHeaders header = responseEntity.getHeaders();
            // Only type and subtype are compared, so text/html with a charset parameter also
            // matches; it is reported with the default error code and message and is not flagged
            // as a timeout.
            if(header.getContentType() != null && header.getContentType().getType().equals(MediaType.TEXT_HTML.getType()) && header.getContentType().getSubtype().equals(MediaType.TEXT_HTML.getSubtype())){
            	OutputBean outErrorDefault = new OutputBean();
            	outErrorDefault.setErrorMessage(RelaxAppApplication.getContext().getResources().getString(R.string.error_desc_default));
                outErrorDefault.setErrorCode(RelaxAppApplication.getContext().getResources().getString(R.string.error_code_default));
                outErrorDefault.setErrorConfirmReq(false);
                throw new RelaxAppServiceHttpException(String.valueOf(responseEntity.getStatusCode().value()), outErrorDefault, false);
            }
            
            // The converted body is serialized back to JSON and, for OutputBean results, stored on
            // the bean; a null body serializes to "null".
            String jsonOrig = new Gson().toJson(responseEntity.getBody());
            if(responseEntity.getBody() instanceof OutputBean){
            	((OutputBean) responseEntity.getBody()).setJsonString(jsonOrig);
            }
            OUT output = responseEntity.getBody();

            return output;
        } catch (Throwable e) {
            e.printStackTrace();
            
            // With noErrorPropagation set, error stays null and the base onPostExecute hands the
            // listener a null result as a success.
            if (!this.noErrorPropagation) {
                this.error = e;
            }
            
            return null;
        }
    }

    /**
     * Restituisce il tipo da restituire alla callback.
     * 
     * @return the type
     */
    public Class<OUT> getType() {
        return this.type;
    }

    /**
     * Setta il tipo da restituire alla callback.
     * 
     * @param type
     *            the type to set
     */
    public void setType(Class<OUT> type) {
        this.type = type;
    }

    /**
     * Restituisce l'URL al quale effettuare la chiamata.
     * 
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Setta l'URL al quale effettuare la chiamata.
     * 
     * @param urlValue
     *            the url to set
     */
    public void setUrl(String urlValue) {
        // Outside the PRD environment the URL is logged, including an explicit note when it is
        // null.
        if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment())) {
            if(urlValue!=null){
            	LogUtils.debug("RelaxAppLib", "URL:" + urlValue.toString());
            } else {
            	LogUtils.debug("RelaxAppLib", "URL: NULL");
            }
        }
        this.url = urlValue;
    }
    
    public Object getBody() {
        return body;
    }

    /**
     * Setta il body dell'url.
     * 
     * @param bodyValue
     */
    public void setBody(Object bodyValue) {
        // Logs the body's toString outside the PRD environment.
        if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment())) {
            if(bodyValue!=null){
            	LogUtils.debug("RelaxAppLib", "BODY:" + bodyValue.toString());
            } else {
            	LogUtils.debug("RelaxAppLib", "BODY: NULL");
            }
        }
        this.body = bodyValue;
    }

    /**
     * Restituisce l'URL al quale effettuare la chiamata in una forma valida per
     * {@link RestTemplate}.
     * 
     * @return Url con nomi dei parametri, quindi adatto alla chiamata REST con
     *         {@link RestTemplate}.
     */
    protected String getTemplateUrl() {
        // Example: url "/items" with params id=[7,9] and q=[x] gives
        // "/items?id={id0}&id={id1}&q={q0}" with urlVariables id0=7, id1=9, q0=x; entry order
        // follows the HashMap.
        Map<String, List<char[]>> params = this.getParams();
        Iterator<Map.Entry<String, List<char[]>>> paramsIterator = params.entrySet().iterator();
        StringBuffer queryString = new StringBuffer();
        while (paramsIterator.hasNext()) {
            // The question mark is added only before the first entry; later entries are joined
            // with "&".
            if (queryString.length() == 0) {
                queryString.append("?");
            }
            Map.Entry<String, List<char[]>> nextEntry = paramsIterator.next();
            Iterator<char[]> iterator = nextEntry.getValue().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                String value = ServiceUtils.convertCharArray(iterator.next());
                String key = nextEntry.getKey() + index++;
                this.urlVariables.put(key, value);
                queryString.append(nextEntry.getKey() + "={" + key + "}");
                if (iterator.hasNext()) {
                    queryString.append("&");
                }
            }
            if (paramsIterator.hasNext()) {
                queryString.append("&");
            }
        }
        // With no parameters the URL is returned unchanged.
        String filter = "";
        if (queryString.length() > 0) {
            filter = queryString.toString();
        }
        return this.getUrl() + filter;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    protected String getBodyAsString() {
        // Any non-String body yields null here.
        if (this.body instanceof String) {
            return (String) this.body;
        }
        return null;
    }
    
    protected HttpEntity<Object> getHttpEntity() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        // Selects "Smartphone" or "Tablet" for the user agent.
        boolean isHandset = ((RelaxAppApplication)RelaxAppApplication.getContext()).isPhone();
        try {
            PackageInfo info;
            info = RelaxAppApplication.getContext().getPackageManager().getPackageInfo(RelaxAppApplication.getContext().getPackageName(), 0);
                String device = isHandset ? "Smartphone" : "Tablet";
                String versionName = info.versionName;
                // The version name is cut at the first hyphen, so "2.3.1-beta" becomes "2.3.1".
                int indexSnapShot = versionName.indexOf('-');
                if (indexSnapShot != -1) {
                    versionName = versionName.substring(0, indexSnapShot);
                }
                // Builds a user agent such as "RelaxApp TST/2.3.1 (Android
                // 9,Smartphone/ModelName)"; any failure here leaves the header unset and the
                // request proceeds.
                headers.setUserAgent("RelaxApp " + ConfigUtils.getInstance().getEnvironment() + "/" + versionName 
                        + " (Android " + android.os.Build.VERSION.RELEASE + "," + device + "/"+ Build.MODEL + ")");
        } catch (Exception e) {
        }
        
        headers.setAccept(acceptMediaTypes);
        // A body whose toString is empty is still sent, but without a JSON content type or close
        // header.
        if (body != null && body.toString().length() > 0) {
            headers.setContentType(MediaType.APPLICATION_JSON);
            if (Build.VERSION.SDK_INT > closeConnectionSdk) {
                headers.set("Connection", "Close");
            }
        }

        return new HttpEntity<Object>(body, headers);
    }
    
    /**
     * Aggiunge un media type all'header. 
     * Ad un url potrebbero essere necessari più header di tipo Accept, ad esempio:
     * Accept: application/json
     * Accept: text/plain
     * 
     * Metodo per impostare più header di tipo Accept
     * @param acceptMediaType
     *            Media type da impostare nell'header.
     */
    public void addAcceptMediaType(MediaType acceptMediaType) {
        // la lista di default ha dimensione fissa: se ne crea una copia modificabile
        this.acceptMediaTypes = new ArrayList<MediaType>(this.acceptMediaTypes);
        this.acceptMediaTypes.add(acceptMediaType);
    }

    /**
     * Metodo per impostare un header di tipo Accept
     * @param mediaType
     *            Media type da impostare nell'header.
     */
    public void setAcceptMediaType(MediaType mediaType) {
        this.acceptMediaTypes = Arrays.asList(mediaType);
    }
    
    /**
     * Metodo per impostare una lista header di tipo Accept
     * @param mediaTypes
     *            Media type da impostare nell'header.
     */
    public void setAcceptMediaType(List<MediaType> mediaTypes) {
        // The list is used as given; addAcceptMediaType copies it before adding, so a fixed-size
        // list is also accepted.
        this.acceptMediaTypes = mediaTypes;
    }
    
    
    protected boolean isWrapperActive() {
        // Reads the wrapper flag from the service configuration on every call.
        return ServiceFactory.getConfiguration().isWrapperActive();
        
    }
    
    @Override
    protected boolean checkConnection() {
        // Returning true makes the base onPreExecute check connectivity whenever a context has
        // been set.
        return true;
    }

    /**
     * Classe di configurazione del readtimeout.
     */
    public static class CustomClientHttpRequestFactory extends SimpleClientHttpRequestFactory {

        /**
         * Loaded on the first factory construction and reused by every later one.
         */
        private static Properties properties;

        public CustomClientHttpRequestFactory(Boolean login) {
            int timeout;
            int connTimeout;
            if (properties == null) {
                properties = PropertiesAccess.getInstance().getProperties();
            }
            // Values are passed to the setters below, which take milliseconds; a missing or
            // non-numeric property makes parseInt throw, and doInBackground records that as the
            // call's error.
            if (login) {
                timeout = Integer.parseInt(properties.getProperty("readTimeoutLogin"));
                connTimeout = Integer.parseInt(properties.getProperty("connectionTimeoutLogin"));
            } else {
                timeout = Integer.parseInt(properties.getProperty("readTimeout"));
                connTimeout = Integer.parseInt(properties.getProperty("connectionTimeout"));
            }

            setReadTimeout(timeout);
            setConnectTimeout(connTimeout);

        }

        @Override
        protected void prepareConnection(HttpURLConnection connection, String httpMethod) throws IOException {
            // Keeps the default preparation and, when keep-alive is disabled in configuration,
            // asks the server to close the connection.
            super.prepareConnection(connection, httpMethod);
            if (!ServiceFactory.getConfiguration().getKeepAlive()) {
                connection.setRequestProperty("Connection", "close");
            }
        }

    }
}
