/*
 * Declares a single call, contact, whose Void argument can only be null. It returns an AsyncTask
 * with a String result.
 */
package it.prilano.services.service.library;

import android.os.AsyncTask;

import it.prilano.services.service.IServiceListener;

public interface IUtilityServiceLibrary 
{
	AsyncTask<Void, Object, String> contact(Void nullObject, IServiceListener<String> delegate);
}
