/*
 * Shows the upgrade notice with close and get-upgrade buttons, where get-upgrade starts
 * WAUpgradeActivity from the stored context. Any click then dismisses the dialog, and cancelling
 * only dismisses it, through UpgradeCancelListener. No FeedbackListener takes part.
 */
package com.Melreria.waveAlarm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public final class UpgradeDialog extends Dialog implements View.OnClickListener {

    private Button closeButton;
    private Button upgradeButton;
    /**
     * Kept so that onClick can start the upgrade activity.
     */
    private Context context;

    public UpgradeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be requested before setContentView, and the icon is set after it.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.upgrade_notice);
        setFeatureDrawableResource(
                Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);

        setTitle(R.string.ui_dlg_upd_title);

        closeButton = (Button) findViewById(R.id.dlgBtnClose);
        closeButton.setOnClickListener(this);

        upgradeButton = (Button) findViewById(R.id.btnGetUpgrade);
        upgradeButton.setOnClickListener(this);

        setCancelable(true);
        setOnCancelListener(new UpgradeCancelListener(this));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetUpgrade:
                Intent upgrade = new Intent(context, WAUpgradeActivity.class);
                upgrade.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                upgrade.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(new Intent(context, WAUpgradeActivity.class));
                break;
        }
        // Also reached by the close button, which has no case of its own and so only dismisses.
        this.dismiss();
    }

}
