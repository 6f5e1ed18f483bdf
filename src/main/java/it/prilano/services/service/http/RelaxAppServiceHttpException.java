/*
 * Unchecked exception that carries the parsed error bean and a timeout flag out of a failed
 * service call.
 */
package it.prilano.services.service.http;

import it.prilano.services.bean.output.OutputBean;

public class RelaxAppServiceHttpException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private OutputBean error;
    /**
     * The error handler in this package always passes false here.
     */
    private boolean timedOut;

    public RelaxAppServiceHttpException(String message, OutputBean error, boolean timedOut) {
        super(message);
        this.error = error;
        this.timedOut = timedOut;
    }

    public OutputBean getError() {
        return error;
    }

    public boolean isTimedOut() {
        return timedOut;
    }
}
