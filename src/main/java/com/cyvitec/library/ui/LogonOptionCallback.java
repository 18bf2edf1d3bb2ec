package com.cyvitec.library.ui;

public interface LogonOptionCallback {
    void onMove(String dir, float y, float row);

    void onBack();
}
