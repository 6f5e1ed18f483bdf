/*
 * Declares the deposit-account calls. Each takes an IServiceListener<String> and returns an
 * AsyncTask with a String result.
 */
package it.prilano.services.service.library;

import android.os.AsyncTask;

import it.prilano.services.service.IServiceListener;

public interface IContiDepositoServiceLibrary {
	
	AsyncTask<Void, Object, String> contiDeposito(Void nullObject, IServiceListener<String> delegate);
	
	AsyncTask<Long, Object, String> movimenti(Long lastUpdate, IServiceListener<String> delegate);

}
