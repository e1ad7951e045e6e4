// Stand-in for the Facebook SDK's Sharer (b).
package com.facebook.share;

public interface b {
    /** a_2 = Result of a share: the id of the post, null when unknown. */
    public static class a_2 {
        private final String postId;

        public a_2() {
            this(null);
        }

        public a_2(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
