/*
 * Carries a question and answer across Android components as a Parcelable, with CREATOR rebuilding
 * it.
 */
package simply.learn.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A frequently asked question with its answer, as the feedback database holds it.
 */
public class Faq implements Parcelable {
    public String question;
    public String answer;

    public Faq() {
    }

    /**
     * Reads in the same order writeToParcel writes, question then answer; changing either order
     * would swap the two fields.
     */
    protected Faq(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are parcelled.
        return 0;
    }

    public static final Creator<Faq> CREATOR = new Creator<Faq>() {
        @Override
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        @Override
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    };
}
