// Stand-in for the Facebook SDK's Sharer.
package com.facebook.share;

public interface Sharer {
    /** The result of a share: the id of the post, null when unknown. */
    public static class Result {
        private final String postId;

        public Result() {
            this(null);
        }

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
