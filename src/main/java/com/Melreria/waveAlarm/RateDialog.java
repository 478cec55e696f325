/*
 * Shows the rating and sharing dialog, whose buttons report to a FeedbackListener. Rate in store,
 * e-mail, Facebook and Twitter send onAction with 4, 5, 6 and 7. Back sends onBack and close sends
 * onClose. Every click then dismisses the dialog. Cancelling reports onBack rather than onClose,
 * through RateCancelListener.
 */
package com.Melreria.waveAlarm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public final class RateDialog extends Dialog implements View.OnClickListener {

    private Button closeButton, backButton, rateInStoreButton,
            shareEmailButton, shareTwitterButton, shareFacebookButton;
    /**
     * Package-visible so RateCancelListener can call onBack on it when the dialog is cancelled.
     */
    FeedbackListener listener;

    public RateDialog(Context context, FeedbackListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, as the window requires, and the icon is applied after
        // the content is set.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.feedback_rate);
        setFeatureDrawableResource(
                Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);

        setTitle(R.string.ui_dlg_fb_rate_title);

        closeButton = (Button) findViewById(R.id.dlgBtnClose);
        closeButton.setOnClickListener(this);

        backButton = (Button) findViewById(R.id.dlgBtnBack);
        backButton.setOnClickListener(this);

        rateInStoreButton = (Button) findViewById(R.id.btnRateInStore);
        rateInStoreButton.setOnClickListener(this);

        shareEmailButton = (Button) findViewById(R.id.btnShareEmail);
        shareEmailButton.setOnClickListener(this);

        shareFacebookButton = (Button) findViewById(R.id.btnShareFacebook);
        shareFacebookButton.setOnClickListener(this);

        shareTwitterButton = (Button) findViewById(R.id.btnShareTwitter);
        shareTwitterButton.setOnClickListener(this);

        setCancelable(true);
        setOnCancelListener(new RateCancelListener(this));
    }

    @Override
    public final void onClick(View v) {
        // action ids: 4 rate in store, 5 e-mail, 6 Facebook, 7 Twitter
        switch (v.getId()) {
            case R.id.dlgBtnClose:
                listener.onClose();
                break;
            case R.id.btnRateInStore:
                listener.onAction(4);
                break;
            case R.id.btnShareEmail:
                listener.onAction(5);
                break;
            // Twitter sends 7 and Facebook sends 6 even though the Twitter case comes first, so
            // the ids follow the button and not the order of the cases.
            case R.id.btnShareTwitter:
                listener.onAction(7);
                break;
            case R.id.btnShareFacebook:
                listener.onAction(6);
                break;
            case R.id.dlgBtnBack:
                listener.onBack();
                break;
        }
        // Runs after every case, and also for a view id that matches no case.
        this.dismiss();
    }

}
