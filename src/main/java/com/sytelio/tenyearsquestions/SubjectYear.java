package com.sytelio.tenyearsquestions;

/**
 * One row of a subject screen's year list, such as "Hindi 2017 Previous Year Paper".
 */
public class SubjectYear {
    private String year;

    public SubjectYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }
}
