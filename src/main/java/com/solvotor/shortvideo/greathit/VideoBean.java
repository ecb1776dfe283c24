package com.solvotor.shortvideo.greathit;

import java.io.Serializable;

/**
 * One song: its guessing question (two options and the right one) and its practice text.
 */
public class VideoBean implements Serializable {
    private final int id;
    private final String title;
    /** The lyrics shown on the practice screen. */
    private final String songValue;
    private final String sourceUrl;
    /** The two options as one string, "A,B". */
    private final String options;
    /** The right option's text. */
    private final String answer;
    /** The choice made: 0 none, 1 the first option, 2 the second. */
    private int choice;
    private boolean play;

    public VideoBean(int id, String title, String songValue, String sourceUrl, String options, String answer) {
        this.id = id;
        this.title = title;
        this.songValue = songValue;
        this.sourceUrl = sourceUrl;
        this.options = options;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSongValue() {
        return songValue;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
