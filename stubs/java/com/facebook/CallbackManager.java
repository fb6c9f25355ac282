// Stand-in for the Facebook SDK's CallbackManager: keeps one callback per request code and hands
// it the activity result of that code (RESULT_OK -> onSuccess, anything else -> onCancel).
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    // callback replaces the one kept under requestCode; successResult turns the returned data into its success value
    <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback, Function<Intent, RESULT> successResult);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                private final Map<Integer, BiConsumer<Integer, Intent>> handlers = new HashMap<Integer, BiConsumer<Integer, Intent>>();

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    BiConsumer<Integer, Intent> handler = handlers.get(requestCode);
                    if (handler == null)
                        return false;
                    handler.accept(resultCode, data);
                    return true;
                }

                @Override
                public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback,
                        Function<Intent, RESULT> successResult) {
                    handlers.put(requestCode, (resultCode, data) -> {
                        if (resultCode == Activity.RESULT_OK)
                            callback.onSuccess(successResult.apply(data));
                        else
                            callback.onCancel();
                    });
                }
            };
        }
    }
}
