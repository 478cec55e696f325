/*
 * Shows the main feedback dialog, whose buttons report to a FeedbackListener. Close calls onClose,
 * while rate, support, upgrade and about call onAction with ids 1, 2, 3 and 9. Every click, even
 * on a view that matches no case, then dismisses the dialog. Cancelling reports onClose through
 * FeedbackMainCancelListener. The fullVersion flag picks the body text and whether the upgrade
 * button is enabled.
 */
package com.Melreria.waveAlarm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public final class FeedbackMainDialog extends Dialog implements View.OnClickListener {

    private Button closeButton, rateButton, supportButton, upgradeButton, aboutButton;
    /**
     * Must be non-null, because onCreate unboxes it in its if test.
     */
    private Boolean fullVersion;
    /**
     * Package-visible so FeedbackMainCancelListener can call onClose on it when the dialog is
     * cancelled.
     */
    FeedbackListener listener;

    public FeedbackMainDialog(Context context, FeedbackListener listener, Boolean fullVersion) {
        super(context);
        this.listener = listener;
        this.fullVersion = fullVersion;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, as the window requires, and the icon is applied after
        // the content is set.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.feedback_main);
        setFeatureDrawableResource(
                Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);

        setTitle(R.string.ui_dlg_fb_main_title);

        closeButton = (Button) findViewById(R.id.dlgBtnClose);
        closeButton.setOnClickListener(this);

        rateButton = (Button) findViewById(R.id.btnRate);
        rateButton.setOnClickListener(this);

        supportButton = (Button) findViewById(R.id.btnSupport);
        supportButton.setOnClickListener(this);

        upgradeButton = (Button) findViewById(R.id.btnGetUpgrade);
        upgradeButton.setOnClickListener(this);

        aboutButton = (Button) findViewById(R.id.btnAbout);
        aboutButton.setOnClickListener(this);

        TextView text = (TextView) findViewById(R.id.text);
        // In the full version the upgrade button is disabled, so action 3 cannot be sent.
        // Otherwise the button is enabled explicitly.
        if (fullVersion) {
            upgradeButton.setEnabled(false);
            text.setText(R.string.ui_dlg_fb_main_fullversion_text);
        } else {
            upgradeButton.setEnabled(true);
            text.setText(R.string.ui_dlg_fb_main_text);
        }

        setCancelable(true);
        setOnCancelListener(new FeedbackMainCancelListener(this));
    }

    @Override
    public final void onClick(View v) {
        // action ids: 1 rate, 2 support, 3 upgrade, 9 about
        switch (v.getId()) {
            case R.id.dlgBtnClose:
                listener.onClose();
                break;
            case R.id.btnRate:
                listener.onAction(1);
                break;
            case R.id.btnSupport:
                listener.onAction(2);
                break;
            case R.id.btnGetUpgrade:
                listener.onAction(3);
                break;
            case R.id.btnAbout:
                listener.onAction(9);
                break;
        }
        // Dismissal comes after the listener call, so the listener runs while this dialog is still
        // showing.
        this.dismiss();
    }

}
