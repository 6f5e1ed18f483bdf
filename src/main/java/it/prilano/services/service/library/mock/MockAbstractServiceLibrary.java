/*
 * Builds MockAsyncAction tasks for the mock service libraries, configured with a listener, an
 * optional id, a result type and the context held here.
 */
package it.prilano.services.service.library.mock;

import android.content.Context;

import it.prilano.services.action.MockAsyncAction;
import it.prilano.services.service.IServiceListener;

public class MockAbstractServiceLibrary {
	
	Context ctx;

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Takes the context from getCtx() at creation; it is null until setCtx runs, which each
	 * subclass's getInstance does.
	 */
	public <IN,OUT> MockAsyncAction<IN, OUT> getAction(IServiceListener<OUT> listener, Integer id, Class<OUT> type) {
		MockAsyncAction<IN, OUT> action = new MockAsyncAction<IN, OUT>();
		action.setId(id);
		action.setType(type);
		action.setListener(listener);
		action.setCtx(getCtx());
		return action;
	}
	
	public <IN,OUT> MockAsyncAction<IN, OUT> getAction(IServiceListener<OUT> listener, Class<OUT> type) {
		return getAction(listener, null, type);
	}

}
