package com.cyvitec.library.ui;

public interface LetterSelectListener {
    void onLetterSelected(String letter, float y, float x);

    void onReleased();
}
