// Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with a title and a message.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final String contentTitle;
    private final String quote;
    private final Uri contentUrl;

    private ShareLinkContent(String contentTitle, String quote, Uri contentUrl) {
        this.contentTitle = contentTitle;
        this.quote = quote;
        this.contentUrl = contentUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getQuote() {
        return quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    /** a_2 = Builder. */
    public static class a_2 {
        private String contentTitle;
        private String quote;
        private Uri contentUrl;

        /** b = setContentTitle. */
        public a_2 b(String title) {
            this.contentTitle = title;
            return this;
        }

        /** a(String) = setQuote: the message shared with the link. */
        public a_2 a(String quote) {
            this.quote = quote;
            return this;
        }

        /** a(Uri) = setContentUrl. */
        public a_2 a(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /** a() = build. */
        public ShareLinkContent a() {
            return new ShareLinkContent(contentTitle, quote, contentUrl);
        }
    }
}
