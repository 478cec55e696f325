/*
 * Shows the support dialog, whose close, back and get-support buttons report onClose, onBack and
 * onAction(8) to a FeedbackListener. Every click then dismisses the dialog. Cancelling goes
 * through SupportCancelListener, which reports onBack.
 */
package com.Melreria.waveAlarm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class SupportDialog extends Dialog implements View.OnClickListener {

    @SuppressWarnings({"unused"})
    private static final String TAG = SupportDialog.class.getSimpleName();

    private Button closeButton, backButton, getSupportButton;
    /**
     * Package-visible so SupportCancelListener can call onBack on it when the dialog is cancelled.
     */
    FeedbackListener listener;

    public SupportDialog(Context context, FeedbackListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, and the icon drawable is applied after it.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.feedback_support);
        setFeatureDrawableResource(
                Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);

        setTitle(R.string.ui_dlg_fb_support_title);

        closeButton = (Button) findViewById(R.id.dlgBtnClose);
        closeButton.setOnClickListener(this);

        backButton = (Button) findViewById(R.id.dlgBtnBack);
        backButton.setOnClickListener(this);

        getSupportButton = (Button) findViewById(R.id.btnGetSupport);
        getSupportButton.setOnClickListener(this);

        setCancelable(true);
        setOnCancelListener(new SupportCancelListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlgBtnClose:
                listener.onClose();
                break;
            case R.id.dlgBtnBack:
                listener.onBack();
                break;
            case R.id.btnGetSupport:
                // action id 8: get support
                listener.onAction(8);
                break;
        }
        // Dismisses after whichever listener call matched, so closing, going back and asking for
        // support all end this dialog.
        this.dismiss();
    }

}
