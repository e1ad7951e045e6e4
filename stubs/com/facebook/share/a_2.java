// Stand-in for the Facebook SDK's ShareApi (a_2): posting straight to Facebook needs its
// server, which is not here, so every share reports an error.
package com.facebook.share;

import com.facebook.h;
import com.facebook.k;
import com.facebook.share.model.ShareLinkContent;

public final class a_2 {
    private a_2() {
    }

    /** a = share: calls the callback's onError at once. */
    public static void a(ShareLinkContent content, h<b.a_2> callback) {
        if (callback != null) {
            callback.a(new k("Facebook is not reachable"));
        }
    }
}
