/*
 * Common base for screens. onCreate applies the status bar style and slide-in transition, sets the
 * layout from getLayoutId, binds views with ButterKnife, then calls initData and initView. The
 * screen listens on EventBus from create to destroy, and it turns ad close events into onAdClosed
 * or onAdDialogClosed only when the matching pending flag was armed first. It also owns one
 * loading tip dialog, which is cancelled on destroy.
 */
package com.caltato.quan.zm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.caltato.quan.zm.R;
import com.caltato.quan.zm.ad.AdCloseEvent;
import com.caltato.quan.zm.ad.AdDialogCloseEvent;
import com.caltato.quan.zm.ad.DialogAdManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends QMUIActivity {

    protected Activity activity;
    protected Context context;
    private QMUITipDialog tipDialog;
    private QMUITipDialog progressDialog;
    /**
     * While true, the next AdCloseEvent calls onAdClosed once and clears this flag. Events that
     * arrive while it is false are ignored.
     */
    protected boolean pendingAdClose = false;
    /**
     * Set by showDialogAd, so the matching AdDialogCloseEvent reaches onAdDialogClosed at most
     * once per ad shown.
     */
    protected boolean pendingAdDialogClose = false;

    public void dismissDialog() {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
    }

    protected void showDialogAd() {
        // Armed before the ad is shown, so a close event delivered right after show is not missed.
        pendingAdDialogClose = true;
        // 弹窗广告
        DialogAdManager dialogAdManager = DialogAdManager.getInstance();
        dialogAdManager.setActivity(activity);
        dialogAdManager.show();
    }

    public void showMessageDialog(String msg) {
        // Any tip dialog already on screen is dismissed first, so only one loading dialog is
        // visible at a time.
        dismissDialog();
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
    }

    protected void onAdClosed() {

    }

    protected void onAdDialogClosed() {

    }

    /**
     * true selects SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status bar icons. Subclasses
     * return false to get light icons.
     */
    protected boolean isStatusBarDark() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (pendingAdClose) {
            pendingAdClose = false;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (pendingAdDialogClose) {
            pendingAdDialogClose = false;
            onAdDialogClosed();
        }
    }

    @Override
    public void finish() {
        // The back animation is set after super.finish so that it replaces the default close
        // transition.
        super.finish();
        //activity间跳转动画效果
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before setup so that events posted during setup reach this screen. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isStatusBarDark()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //设置Activity的状态栏为暗色，即状态栏上的图标是白色的
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        context = this;
        activity = this;
        //activity间跳转动画效果
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // The layout must be set before ButterKnife.bind, and both must happen before initData and
        // initView, so those hooks can use the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }

    protected abstract int getLayoutId();

    protected void initData() {

    }

    protected abstract void initView();


}
