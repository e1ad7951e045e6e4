// Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with a title and a message.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the SDK's class, it does not extend ShareContent, so it cannot be passed where a
 * ShareContent is expected.
 */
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

    public static class Builder {
        private String contentTitle;
        private String quote;
        private Uri contentUrl;

        public Builder setContentTitle(String title) {
            this.contentTitle = title;
            return this;
        }

        /** The message shared with the link. */
        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentTitle, quote, contentUrl);
        }
    }
}
