/*
 * Sends log messages to a server-side log service through LoggerAppListener, but only for a
 * logged-in user whose profile turns server logging on. The static log method puts the level and
 * the message into a two-element array. It hands that array to the lazily created shared instance,
 * whose scriviLog collects the device id and the user code and starts the listener with this
 * object as its callback. The callback methods have empty bodies, so the outcome of an upload is
 * not acted upon.
 */
package it.prilano.commons.webview.utility;

import android.provider.Settings;
import android.webkit.WebView;

import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.services.bean.input.LogInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.service.listener.LoggerAppListener;
import it.prilano.services.service.listener.callback.ILoggerAppCallBack;

@SuppressWarnings("deprecation")
public class LoggerJsInterface implements ILoggerAppCallBack {
	
	/////////////////////////
	// S I N G L E T O N
	/////////////////////////
	private static LoggerJsInterface instance = null;
	
    private LoggerJsInterface() {
        super();
    }
   
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Metodi
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    
    public static LoggerJsInterface getInstance(WebView webView, String callbackJs) {
        if(instance == null) {
        	instance = new LoggerJsInterface();
        }
        return instance;
    }
    
    /**
     * Order matters because scriviLog reads index 0 as the level and index 1 as the text; for
     * example, log("avvio", "INFO") sends level INFO with the text avvio.
     */
    public static void log(String msg, String level) {
    	String[] params = new String[2];
    	params[0] = level;
    	params[1] = msg;
    	
    	LoggerJsInterface.getInstance(null, null).scriviLog(params);    
    }
    
    /**
     * Callers that pass their own array must keep the same layout, level first and text second.
     * The device id is read from the current activity's content resolver before the profile is
     * checked, so a current activity is needed even when nothing is sent.
     */
    public void scriviLog(String[] params){
         	
    	//recupero l'application
    	RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext();
    	//recupero il device id
    	String deviceId = Settings.Secure.getString(app.getCurrentActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    	//recupero se l'utente e' loggato o meno
    	String codUtente = null;
    	boolean scriviServerLog = false;
    	// Without a profile the user code stays null and the flag stays false, so no request is
    	// made.
    	if(ProfiloManager.getInstance().getProfiloUtente() != null) {
    		Profilo profilo = ProfiloManager.getInstance().getProfiloUtente();
    		codUtente = profilo.getDatiUtente().getUtente();
    		// A null flag in the profile counts as false, because only Boolean.TRUE passes the
    		// equals check.
    		scriviServerLog = Boolean.TRUE.equals(profilo.getAppScriviServerLog());
    	}    		
    		
    	if(scriviServerLog) {
    		//creo il bean di input
    		LogInputBean inputBean = new LogInputBean();
    		
    		inputBean.setDeviceId(deviceId);
    		inputBean.setCodUtente(codUtente);
    		inputBean.setLevel(params[0]);
    		inputBean.setTesto(params[1]);
    		
    		//chiamo il listener
    		LoggerAppListener listener = new LoggerAppListener(this, inputBean, app);
    		// This singleton is passed as the callback object, so the listener's results reach the
    		// methods below.
    		listener.execute();
    	}
    		
    }

    /**
     * These callback bodies are empty, so start, success, failure, cancellation and missing
     * connection all end without further action.
     */
    @Override
	public void onPreResultScriviLog() {}

	@Override
	public void onResultScriviLog(String output) {}

	@Override
	public void onResultScriviLogException(Throwable caught, OutputBean bean) {}

	@Override
	public void onResultScriviLogCancelledAction() {}
     
    @Override
    public void onResultScriviLogMissingConnection() {}
    
}
