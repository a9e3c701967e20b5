package Classes;

/**
 * One verse card: its Arabic text with the Urdu and English translations.
 */
public class DataModel {

    private String arabic;
    private String urdu;
    private String english;

    public DataModel(String arabic, String urdu, String english) {
        this.arabic = arabic;
        this.urdu = urdu;
        this.english = english;
    }

    public String getArabic() {
        return arabic;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getEnglish() {
        return english;
    }
}
