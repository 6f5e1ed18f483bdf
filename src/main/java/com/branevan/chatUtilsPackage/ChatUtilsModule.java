/*
 * Exposes to React Native one method that joins the client id and secret with a colon and resolves
 * the promise with that pair in Base64.
 */
package com.branevan.chatUtilsPackage;

import android.util.Base64;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ChatUtilsModule extends ReactContextBaseJavaModule {
    private static final String RN_MODULE_NAME = "CLCChatUtilsManager";
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public ChatUtilsModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // Name under which this module is exposed to React
        return RN_MODULE_NAME;
    }

    @ReactMethod
    public void getChatBase64Auth (Promise promise) {
        // Id "a" and secret "b" give "a:b". DEFAULT flags, unlike NO_WRAP, let the encoder add
        // line terminators to the encoded result.
        String credentials = CLIENT_ID + ":" + CLIENT_SECRET;
        String base64EncodedString = Base64.encodeToString(credentials.getBytes(), Base64.DEFAULT);
        promise.resolve(base64EncodedString);
    }

}
