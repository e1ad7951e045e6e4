/*
 * A plain mutable holder: no setter validates its argument, so a getter returns exactly what was
 * last set, null included.
 */
package simply.learn.model;

/**
 * The native and course language codes picked on SelectLanguageActivity; "" while not picked.
 */
public class LanguageSelection {
    /**
     * Initialized so the getters never return null before the first set.
     */
    private String nativeLanguageCode = "";
    private String courseLanguageCode = "";

    public String getNativeLanguageCode() {
        return nativeLanguageCode;
    }

    public void setNativeLanguageCode(String nativeLanguageCode) {
        this.nativeLanguageCode = nativeLanguageCode;
    }

    public String getCourseLanguageCode() {
        return courseLanguageCode;
    }

    public void setCourseLanguageCode(String courseLanguageCode) {
        this.courseLanguageCode = courseLanguageCode;
    }
}
