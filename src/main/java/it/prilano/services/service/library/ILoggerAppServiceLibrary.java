/*
 * Declares a single call, scriviLog. It takes a LogInputBean and a listener and returns an
 * AsyncTask with a String result.
 */
package it.prilano.services.service.library;

import android.os.AsyncTask;

import it.prilano.services.bean.input.LogInputBean;
import it.prilano.services.service.IServiceListener;

public interface ILoggerAppServiceLibrary {

	// LOGGER INTERNO
	AsyncTask<LogInputBean, Object, String> scriviLog(LogInputBean logInputBean, IServiceListener<String> delegate);
	
}
