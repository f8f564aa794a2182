package com.sytelio.tenyearsquestions;

/**
 * One row of a board's subject list: the subject's name, a short line under it and the drawable
 * id of its logo.
 */
public class Subject {
    private String subject;
    private String question;
    private int logo;

    public Subject(String subject, String question, int logo) {
        this.subject = subject;
        this.question = question;
        this.logo = logo;
    }

    public String getSubject() {
        return subject;
    }

    public String getQuestion() {
        return question;
    }

    public int getLogo() {
        return logo;
    }
}
