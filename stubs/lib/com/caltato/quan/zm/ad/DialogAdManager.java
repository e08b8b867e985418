/*
 * Stand-in for the dialog ad service, which is not rebuilt: show() opens a plain dialog in the
 * ad's place on the given activity, and closing it posts AdDialogCloseEvent on EventBus.
 */
package com.caltato.quan.zm.ad;

import android.app.Activity;
import android.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

public class DialogAdManager {

    private static final DialogAdManager INSTANCE = new DialogAdManager();
    private Activity activity;

    public static DialogAdManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage("广告")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(dialog -> EventBus.getDefault().post(new AdDialogCloseEvent()))
                .show();
    }
}
