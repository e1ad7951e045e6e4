// Stand-in for the Facebook SDK's ShareDialog (c): hands the link to the system share sheet
// and reports the sheet's result as success (RESULT_OK) or cancel (anything else).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManagerImpl;
import com.facebook.e;
import com.facebook.h;
import com.facebook.share.b;
import com.facebook.share.model.ShareLinkContent;

public final class c {
    /** Request code of the share sheet; a test delivers its result with this code. */
    public static final int REQUEST_CODE = 0xface & 0xffff;

    private final Activity activity;

    public c(Activity activity) {
        this.activity = activity;
    }

    /** a(manager, callback) = registerCallback. */
    public void a(e callbackManager, h<b.a_2> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new IllegalArgumentException("Use a callback manager made by e.a_2.a()");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.a(new b.a_2());
            } else {
                callback.a();
            }
            return true;
        });
    }

    /** a(type) = canShow: only links can be shared. */
    public static boolean a(Class<?> contentType) {
        return contentType != null && ShareLinkContent.class.isAssignableFrom(contentType);
    }

    /** a(content) = show: opens the share sheet with the title, message and link. */
    public void a(ShareLinkContent content) {
        StringBuilder text = new StringBuilder();
        if (content.getQuote() != null) {
            text.append(content.getQuote());
        }
        if (content.getContentUrl() != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(content.getContentUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivityForResult(Intent.createChooser(send, content.getContentTitle()), REQUEST_CODE);
    }
}
