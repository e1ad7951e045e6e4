// Stand-in for Firebase's FirebaseOptions (d): the settings an app is started with.
package com.google.firebase;

public final class d {
    private final String applicationId;

    private d(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    /** a_2 = Builder. */
    public static final class a_2 {
        private String applicationId;

        /** a(id) = setApplicationId. */
        public a_2 a(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /** a() = build. */
        public d a() {
            return new d(applicationId);
        }
    }
}
