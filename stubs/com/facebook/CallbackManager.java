// Stand-in for the Facebook SDK's CallbackManager (the SDK is not part of this build). The login
// and share screens are started for a result under their own request codes; onActivityResult
// hands a result to the callback registered for its code: an "error" extra calls onError,
// RESULT_OK onSuccess with what the screen returned, anything else onCancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /** Turns a screen's successful result Intent into what its callback receives. */
    public interface ResultReader<RESULT> {
        RESULT read(Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Registration<?>> registrations = new HashMap<>();

    public <RESULT> void registerCallback(int requestCode, ResultReader<RESULT> reader, FacebookCallback<RESULT> callback) {
        registrations.put(requestCode, new Registration<>(reader, callback));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?> registration = registrations.get(requestCode);
        if (registration == null) {
            return false;
        }
        registration.deliver(resultCode, data);
        return true;
    }

    private static class Registration<RESULT> {
        private final ResultReader<RESULT> reader;
        private final FacebookCallback<RESULT> callback;

        Registration(ResultReader<RESULT> reader, FacebookCallback<RESULT> callback) {
            this.reader = reader;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(reader.read(data));
            } else {
                callback.onCancel();
            }
        }
    }
}
