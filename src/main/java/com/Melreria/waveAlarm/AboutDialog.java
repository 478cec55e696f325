package com.Melreria.waveAlarm;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AboutDialog extends Dialog implements View.OnClickListener {

    @SuppressWarnings({"unused"})
    private static final String TAG = AboutDialog.class.getSimpleName();

    private Button closeButton;
    private TextView textView;
    private Context context;
    /**
     * Package-visible so AboutCancelListener can call onClose on it when the dialog is cancelled.
     */
    FeedbackListener listener;

    public AboutDialog(Context context, FeedbackListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView, and the icon drawable can
        // only be set after the content is in place.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.feedback_about);
        setFeatureDrawableResource(
                Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);

        setTitle(String.format("About %s", context.getString(R.string.app_name)));

        closeButton = (Button) findViewById(R.id.dlgBtnClose);
        closeButton.setOnClickListener(this);

        setCancelable(true);
        setOnCancelListener(new AboutCancelListener(this));

        textView = (TextView) findViewById(R.id.text);
        // Stays "0" if the package lookup throws, so the version line always has a value to
        // format.
        String versionStr = "0";
        try {
            versionStr = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).versionName;
        } catch (Exception e) {
            // do nothing
        }
        String version = String.format(context.getString(R.string.app_about_version), versionStr);
        String copyright = context.getString(R.string.app_about_copyright);
        String text = context.getString(R.string.app_about_text);

        SpannableString hypertext = new SpannableString(text);
        textView.setPadding(5, 5, 5, 5);
        textView.setText(version + '\n' + copyright + "\n\n" + hypertext);
        // Runs after setText because Linkify scans the text the view already holds.
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    }

    @Override
    public void onClick(View v) {
        // A view other than the close button skips the listener and is only dismissed below.
        switch (v.getId()) {
        case R.id.dlgBtnClose:
            listener.onClose();
            break;
        }
        this.dismiss();
    }

}
