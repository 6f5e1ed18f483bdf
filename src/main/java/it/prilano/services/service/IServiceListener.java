/*
 * Base for the callbacks of a service call, wrapping shared UI work around abstract hooks. Each
 * public lifecycle method first shows or hides a progress spinner on the application's current
 * activity, and the error path may also show an alert, before calling the matching hook.
 * onPreExecute opens the spinner; the success, cancel and missing-connection paths close it. All
 * of them reach the application through getContext(), which subclasses supply, cast to
 * RelaxAppApplication.
 */
package it.prilano.services.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.commons.utils.PropertiesAccess;
import it.prilano.services.bean.output.OutputBean;

import java.util.Properties;

public abstract class IServiceListener<T> {
	private Context context;

	public abstract void onPreServiceListenerExecute();

	public abstract void onPostServiceListenerExecute(T result);

	public abstract void onPostServiceListenerExecute(Throwable result, OutputBean bean);

	public abstract void onServiceListenerCancelled();

	public abstract void onServiceListenerMissingConnection();

	public abstract void cancel(boolean cancellare);

	public abstract String getCurrentUserID() throws Exception;

	public abstract Context getContext();

	public abstract void clearListener(); 

	public void onPreExecute() {
		RelaxAppApplication appInstance = (RelaxAppApplication) this.getContext().getApplicationContext();
		if (appInstance != null) {
			ProgressDialogUtil.mostraSpinnerMenu(appInstance.getCurrentActivity());
		}
		this.onPreServiceListenerExecute();
	}

	public void onPostExecute(T result) {
		ProgressDialogUtil.nascondiSpinner(((RelaxAppApplication) this.getContext()
				.getApplicationContext()).getCurrentActivity());
		this.onPostServiceListenerExecute(result);
	}

	/**
	 * A dialog appears only when the application is present and either output is null or its
	 * errorConfirmReq is null or false. With errorConfirmReq true, this method neither hides the
	 * spinner nor shows a dialog; only the hook runs. Example: output with errorConfirmReq false,
	 * title X and message Y gives a dialog titled X showing Y.
	 */
	public void onPostExecute(Throwable result, OutputBean output) {
		RelaxAppApplication appInstance = ((RelaxAppApplication) this.getContext().getApplicationContext());
		if (appInstance != null && (output == null || (output != null 
		&& (output.getErrorConfirmReq() == null
		|| output.getErrorConfirmReq().equals(Boolean.valueOf(false)))))) {
			Activity currentActivity = ((RelaxAppApplication) this.getContext().getApplicationContext()).getCurrentActivity();
			ProgressDialogUtil.nascondiSpinner(currentActivity);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					((RelaxAppApplication) this.getContext().getApplicationContext()).getCurrentActivity());

			AlertDialog alertDialog = builder.create();
			alertDialog.setCancelable(false);
			alertDialog.setTitle(currentActivity.getResources().getString(
					R.string.error_code_default));
			alertDialog.setMessage(currentActivity.getResources().getString(
					R.string.error_desc_default));

			// Throwable.toString() gives the class name and message, so this matches a
			// SocketTimeoutException or any error whose message mentions it. result must not be
			// null on this path.
			if (result.toString().contains("SocketTimeoutException")) {
				PropertiesAccess access = PropertiesAccess.getInstance();
				Properties prop = access.getProperties();
				String connectionTimeoutErrorLogin = appInstance.isLogin() ? prop
						.getProperty("connectionTimeoutErrorMessageLogin") : prop
						.getProperty("connectionTimeoutErrorMessage");
				// The login flag is cleared after the text is chosen, so a later timeout uses the
				// non-login message.
				appInstance.setLogin(false);
				alertDialog.setMessage(connectionTimeoutErrorLogin);
			}

			if (output != null) {
				if (output.getTitleMessage() != null) {
					alertDialog.setTitle(output.getTitleMessage());
				}
				// Output's message replaces both the default and the timeout text whenever output
				// is not null, even if that message is null.
				alertDialog.setMessage(output.getErrorMessage());
			}

			// -1 is the value of DialogInterface.BUTTON_POSITIVE.
			alertDialog.setButton(-1, "OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					});
			alertDialog.show();
		}
		this.onPostServiceListenerExecute(result, output);
	}

	public void onCancelled() {
		ProgressDialogUtil.nascondiSpinner(((RelaxAppApplication) this
				.getContext().getApplicationContext()).getCurrentActivity());
		this.onServiceListenerCancelled();
	}

	public void onMissingConnection() {
		ProgressDialogUtil.nascondiSpinner(((RelaxAppApplication) this
				.getContext().getApplicationContext()).getCurrentActivity());
		this.onServiceListenerMissingConnection();
	}

	/**
	 * Keeps the first non-null context; later calls are ignored.
	 */
	public void setContext(Context context) {
		if (this.context == null)
			this.context = context;
	}
}
