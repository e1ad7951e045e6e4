/*
 * Written by DataDownloader and read by DownloadListener. Success means no error was ever set, and
 * a later setError replaces an earlier one.
 */
package simply.learn.model;

/**
 * Progress and outcome of one course download.
 */
public class DownloadState {
    private long bytesLoaded;
    private String error;

    public void setBytesLoaded(long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public boolean isSuccessful() {
        return error == null;
    }
}
