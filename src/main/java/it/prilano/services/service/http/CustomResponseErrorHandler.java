/*
 * Turns an error response from the Spring template into a thrown RelaxAppServiceHttpException that
 * carries an OutputBean. The error code, description and warning come from custom headers and are
 * stripped of HTML. An empty code or message falls back to a default from the app resources, and
 * the message first falls back to the warning text. The exception message is the numeric HTTP
 * status.
 */
package it.prilano.services.service.http;

import android.text.Html;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.services.bean.output.OutputBean;

import java.io.IOException;
import java.util.List;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;

public class CustomResponseErrorHandler extends DefaultResponseErrorHandler {

	@Override
    public void handleError(ClientHttpResponse response) throws IOException {
        OutputBean error = new OutputBean();
        
        String errorCodeHtml = getHeaderValue(response,"Error-Code");
        String errorDescHtml = getHeaderValue(response,"Error-Desc");
        String warningDescHtml = getHeaderValue(response,"Warning-Desc");

        // Html.fromHtml drops markup and decodes entities, so "a &amp; b" becomes "a & b".
        String errorCode = Html.fromHtml(errorCodeHtml).toString();
        String errorMessage = Html.fromHtml(errorDescHtml).toString();
        String warningMessage = Html.fromHtml(warningDescHtml).toString();
        
        //SE IL MESSAGGIO DI ERRORE E' VUOTO SETTO QUELLO DI WARNING
        if(errorMessage !=null) {
        	// An empty description takes the warning text instead. If that is also empty, the
        	// default resource string is applied below.
        	if("".equals(errorMessage)) {
        		errorMessage = warningMessage == null ? "" : warningMessage;
        	}
        	
        }else{
        	errorMessage = warningMessage;
        }
        
        error.setErrorCode(errorCode == null || "".equals(errorCode) ? RelaxAppApplication.getContext().getResources().getString(R.string.error_code_default) : errorCode);
        error.setErrorMessage(errorMessage == null || "".equals(errorMessage) ? RelaxAppApplication.getContext().getResources().getString(R.string.error_desc_default) : errorMessage);
        error.setWarningMessage(warningMessage == null || "".equals(warningMessage) ? "" : warningMessage);
        // Boolean.valueOf reads only the first header value and is true only for "true" in any
        // case, so "yes" or an absent header gives false.
        if(response!=null && response.getHeaders()!=null && response.getHeaders().containsKey("Error-ConfirmReq") ) {
        	error.setErrorConfirmReq(Boolean.valueOf(response.getHeaders().getFirst("Error-ConfirmReq")));
        }else {
        	error.setErrorConfirmReq(false);
        }
        
        // timedOut is false because this path runs only after a response has arrived.
        throw new RelaxAppServiceHttpException(String.valueOf(response.getStatusCode().value()), error, false);
    }
	
	/**
	 * Joins every value of the header with no separator, so values "a" and "b" give "ab". A
	 * missing header gives "", never null.
	 */
	private static String getHeaderValue(ClientHttpResponse response,String headerName) {
		 StringBuffer buffer = new StringBuffer();
		 List<String> messages = response.getHeaders().get(headerName);
		 if(messages != null) {
			 for(String message:messages) {
				 buffer.append(message);
			 }
		 }
		 return buffer.toString();
	}
}
