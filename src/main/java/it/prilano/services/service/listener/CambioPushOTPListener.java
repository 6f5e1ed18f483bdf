/*
 * Holds a callback, a DeviceInput and a context for a push-OTP change and forwards lifecycle hooks
 * to an ICambioPushOTPCallBack. The hooks map one to one onto callback methods: pre-execution,
 * result, error with its OutputBean, cancellation and missing connection. cancel acts only on a
 * stored task, and clearListener nulls the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.DeviceInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.ICambioPushOTPCallBack;

public class CambioPushOTPListener extends IServiceListener<String> {
    /**
     * Only cancel reads this field, and it tolerates null.
     */
    private AsyncTask<DeviceInput, Object, String> task ;
    private DeviceInput input ;
    private ICambioPushOTPCallBack callback ;

    private final Context context;

    public CambioPushOTPListener(ICambioPushOTPCallBack callback, DeviceInput deviceInput, Context context){
        this.callback = callback ;
        this.input = deviceInput ;
        this.context = context ;
    }

    public void execute() {
        // no service call is started here, so task stays unassigned
        ServiceFactory.getInstance(context).getProfiloServiceLibrary();
    }

    public void cancel(boolean flag) {
        // The flag is AsyncTask's may-interrupt-if-running argument.
        if (null!=task)
            task.cancel(flag);
    }

    @Override
    public Context getContext() {
        return context;
    }



    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultCambioPushOTP();
    }


    @Override
    public void onPostServiceListenerExecute(String result) {
        // The result string reaches the callback unchanged.
        callback.onResultCambioPushOTP(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultCambioPushOTPException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultCambioPushOTPCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultCambioPushOTPMissingConnection();
    }

    @Override
    public void clearListener() {
        // Hooks dereference callback directly, so none may run after this without a
        // NullPointerException.
        callback = null ;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null.
        return null;
    }
}
