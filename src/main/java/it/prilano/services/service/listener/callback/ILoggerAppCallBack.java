package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of LoggerAppListener.
 */
public interface ILoggerAppCallBack {

	/**
	 * Declares five outcome hooks. The method names say ScriviLog, not LoggerApp, so search by
	 * that name to find the implementations.
	 */
	public void onPreResultScriviLog();
	public void onResultScriviLog(String result);
	public void onResultScriviLogCancelledAction();
	public void onResultScriviLogException(Throwable throwable, OutputBean outputBean);
	public void onResultScriviLogMissingConnection();
}
