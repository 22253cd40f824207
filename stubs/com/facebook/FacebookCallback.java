// Stand-in for the Facebook SDK's FacebookCallback (the SDK is not part of this build): how a
// login or share screen's result reaches the app.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
