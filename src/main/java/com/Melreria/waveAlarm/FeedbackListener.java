/*
 * Receives what the feedback dialogs report: close, back or a numbered action.
 */
package com.Melreria.waveAlarm;

public interface FeedbackListener {
    void onClose();

    void onBack();

    void onAction(int actionId);

}
