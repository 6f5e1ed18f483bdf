package it.prilano.commons.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.prilano.configuration.ConfigUtils;

/**
 * Web view client che blocca la navigazione verso altri URL e, a pagina caricata,
 * richiama la funzione javascript indicata passandole gli argomenti ricevuti.
 *
 */
public class RelaxAppWebClient extends WebViewClient
{
	// nome della funzione javascript che viene automaticamente richiamata da questa callback
	private String callbackFunction = null;
	
	// argomento dellafunzione javascript che viene richiamato automaticamente
	private String argument = null;
	
	private String secondArgument = null; 
	
	public RelaxAppWebClient(String content, String callBackFunction)
	{
		this.argument = content;
		this.callbackFunction = callBackFunction;
		secondArgument = null;
	}
	
	public RelaxAppWebClient(String content, String callBackFunction, String secondArgument)
	{
		this.argument = content;
		this.callbackFunction = callBackFunction;
		this.secondArgument = secondArgument;
	}	

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return true;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		super.onReceivedSslError(view, handler, error);
		// fuori dall'ambiente di produzione gli errori SSL vengono ignorati
		if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment()))
		{
			handler.proceed();
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		String javaScriptCallBack = "javascript:" + this.callbackFunction + "(" + argument;
		
		if (secondArgument != null)
		{
			javaScriptCallBack += "," + this.secondArgument + ");";
		}
		else
		{
			javaScriptCallBack += ");";
		}
		
		view.loadUrl(javaScriptCallBack);
	}
}
