package it.prilano.services.action;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.LogUtils;
import it.prilano.configuration.ConfigUtils;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceUtils;
import it.prilano.services.service.http.RelaxAppServiceHttpException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base for a service call run as an AsyncTask. Subclasses store failures in error instead of
 * throwing, and onPostExecute passes the outcome to the single listener. Request parameters are
 * kept per name as lists of char arrays.
 */
public abstract class AsyncAction <IN, OUT> extends AsyncTask<IN, Object, OUT>  {

    /** Callback registrata per la chiamata. */
    IServiceListener<OUT> listener;
    
    /** Contesto della chiamata. */
    Context context;

    private String serviceName;
    
    /**
     * Each name maps to an ordered list, so one name can carry several values.
     */
    private Map<String, List<char[]>> params = new HashMap<String, List<char[]>>();
    
    Throwable error;
    /**
     * This stays true unless a subclass enables checkConnection and the device reports no
     * connection. WSRestAsyncAction reads it to skip the request.
     */
    boolean connected = true;
    boolean noErrorPropagation = false;

    @Override
	protected void onPreExecute() {
    	
        // The check runs only when a context is set and the subclass opts in. Otherwise connected
        // keeps its current value.
        if ((context != null) && checkConnection()) {
            connected = ServiceUtils.hasConnection(context);
        }
        // Without a connection the listener's onPreExecute is not called and nothing is logged.
        // onPostExecute then reports onMissingConnection.
        if (!connected) {
            return;
        }
        
        if (listener != null){
        	listener.onPreExecute();
        }
        
        // Parameters are logged only outside the "PRD" environment. Example: name "id" with values
        // "1" and "2" logs "PARAMS:&id=1&id=2".
        if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment())) {
            Map<String, List<char[]>> params = this.getParams();
            Set<String> paramNames = params.keySet();
            StringBuilder sb = new StringBuilder();
            for (String name : paramNames) {
                List<char[]> values = params.get(name);
                for (Iterator iterator = values.iterator(); iterator.hasNext();) {
                    char[] charArray = (char[]) iterator.next();
                    sb.append("&" + name + "=" + ServiceUtils.convertCharArray(charArray));
                }
            }
            LogUtils.debug("RelaxAppLib", "PARAMS:" + sb.toString());
        }

    }
    
    /**
     * Subclasses return true to have onPreExecute test connectivity.
     */
    protected boolean checkConnection() {
        return false;
    }

    /**
     * Each run gives exactly one listener callback: missing connection, success, or error. The
     * listener is cleared and the parameters are emptied afterwards.
     */
    @Override
    protected void onPostExecute(OUT result) {
        if (listener == null) {
            return;
        }
        if (!connected) {
            listener.onMissingConnection();
        } else {
            if (error == null) {
                listener.onPostExecute(result);
            } else {
                OutputBean error = null;
                // Only this exception type carries an error bean. For any other Throwable the
                // listener receives a null bean.
                if (this.error instanceof RelaxAppServiceHttpException) {
                    RelaxAppServiceHttpException userException = (RelaxAppServiceHttpException)this.error;
                    // recover the error bean
                    error = userException.getError();
                    // The service name becomes the title. On a timeout it is replaced by the
                    // timeout title, and the current activity's back stack is popped.
                    error.setTitleMessage(serviceName);
                    if(userException.isTimedOut()){
                    	
                    	error.setTitleMessage(RelaxAppApplication.getContext().getResources().getString(R.string.timeout_error_title));
                    	RelaxAppApplication rAA = (RelaxAppApplication) RelaxAppApplication.getContext();
                    	rAA.getCurrentActivity().getFragmentManager().popBackStack();
                    }
                }
                listener.onPostExecute(this.error, error);
            }
        }
        // This is not reached when the listener is null, because of the early return, so params
        // also stay filled in that case.
        listener.clearListener();
        params.clear();
    }
    
    /**
     * Setta la callback per l'action. Ogni action può avere solo una callback.
     * 
     * @param listener
     *        Callback da richiamare.
     */
    public void setListener(IServiceListener<OUT> listener) {
        this.listener = listener;
    }
    
    /**
     * Aggiunge un valore per denotare un'enumerazione.
     * 
     * @param name
     *            Nome del parametro.
     * @param values
     *            Valori del parametro.
     */
    public void addParameter(String name, Enum<?>... values) {
        // A null or empty array, or a null first value, adds nothing.
        if (values == null || values.length == 0 || values[0] == null) {
            return;
        }
        for (Enum<?> value : values) {
            char[] ctx = value.name().toCharArray();
            this.getParam(name).add(ctx);
        }
    }

    /**
     * Aggiunge un valore per denotare un parametro di tipo stringa.
     * 
     * @param name
     *            Nome del parametro.
     * @param values
     *            Valori del parametro.
     */
    public void addParameter(String name, String... values) {
        if (values == null || values.length == 0 || values[0] == null) {
            return;
        }
        for (String value : values) {
            char[] ctx = value.toCharArray();
            this.getParam(name).add(ctx);
        }
    }

    /**
     * Aggiunge un valore per denotare un parametro di tipo data.
     * 
     * @param name
     *            Nome del parametro.
     * @param value
     *            Valore del parametro.
     */
    public void addParameter(String name, Date value) {
        if (value == null) {
            return;
        }
        // Dates are sent as epoch milliseconds through the Number overload. A Date one second past
        // the epoch is sent as "1000".
        this.addParameter(name, value.getTime());
    }

    /**
     * Aggiunge un valore per denotare un parametro di tipo boolean.
     * 
     * @param name
     *            Nome del parametro.
     * @param value
     *            Valore del parametro.
     */
    public void addParameter(String name, Boolean value) {
        if (value == null) {
            return;
        }
        // This sends "true" or "false".
        char[] ctx = String.valueOf(value).toCharArray(); 
        this.getParam(name).add(ctx);
    }

    /**
     * Aggiunge un valore per denotare un parametro di tipo numerico.
     * 
     * @param name
     *            Nome del parametro.
     * @param value
     *            Valore del parametro.
     */
    public void addParameter(String name, Number value) {
        if (value == null) {
            return;
        }
        // The value's string form is sent. For example, Integer 5 gives "5" and Double 1.5 gives
        // "1.5".
        char[] ctx = String.valueOf(value).toCharArray(); 
        this.getParam(name).add(ctx);
    }
    
    /**
     * @param name
     *            Nome del parametro da recuperare.
     * @return Restituisce la lista dei valori per il parametro richiesto.
     */
    public List<char[]> getParam(String name) {
        // The first access creates and registers an empty list, so even a lookup adds the name to
        // the map.
        List<char[]> value = this.params.get(name);
        if (value == null) {
            value = new LinkedList<>();
            params.put(name, value);
        }
        return value;
    }
    
    /**
     * @return Restituisce tutti i parametri da passare alla richiesta.
     */
    public Map<String, List<char[]>> getParams() {
        // This returns the live map, so changes to it alter the request.
        return params;
    }
    
    /**
     * AsyncTask calls this instead of onPostExecute, so the listener is not cleared and params are
     * not emptied here.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (listener != null) {
            listener.onCancelled();
        }
    }
    

    /**
     * @return the context
     */
    public Context getCtx() {
        return context;
    }

    /**
     * @param context the context to set
     */
    public void setCtx(Context context) {
        this.context = context;
    }

    public String getNomeServizio() {
        return serviceName;
    }
    public void setNomeServizio(String nomeServizio) {
        this.serviceName = nomeServizio;
    }
    
    public boolean getNoErrorPropagation() {
        return noErrorPropagation;
    }
    
    public void setNoErrorPropagation(boolean noErrorPropagation) {
        this.noErrorPropagation = noErrorPropagation;
    }
   
}
