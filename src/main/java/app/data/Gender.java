/*
 * Two gender values, each carrying a one-letter code string.
 */
package app.data;

public enum Gender {

    MALE("M"),
    FEMALE("F");

    public final String code;

    Gender(String code) {
        this.code = code;
    }
}
