// Stand-in for Firebase's FirebaseOptions: the settings an app is started with.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public static final class Builder {
        private String applicationId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public FirebaseOptions build() {
            // No checks are made, unlike the SDK, which requires an application id.
            return new FirebaseOptions(applicationId);
        }
    }
}
