// Stand-in for the Facebook SDK's ShareApi: posting straight to Facebook needs its
// server, which is not here, so every share reports an error.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;

public final class ShareApi {
    private ShareApi() {
    }

    /** Calls the callback's onError at once. */
    public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook is not reachable"));
        }
    }
}
