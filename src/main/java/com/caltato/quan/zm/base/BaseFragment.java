/*
 * Common base for fragments. onCreateView inflates getLayoutId, binds views with ButterKnife and
 * calls initViews, while onViewCreated calls initData only for the first view this instance
 * creates. The fragment also owns one loading tip dialog, which each showMessageDialog replaces
 * and onDestroy cancels.
 */
package com.caltato.quan.zm.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog tipDialog;
    private QMUITipDialog progressDialog;

    @Override
    protected View onCreateView() {
        // Inflated with no parent, so the layout's root layout parameters are not applied until a
        // container attaches the view.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Stays true until the first onViewCreated, so a view rebuilt later on the same instance skips
     * initData and keeps its earlier data.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initViews() {

    }

    protected void initData() {

    }

    public void dismissDialog() {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
    }

    public void showMessageDialog(String msg) {
        dismissDialog();
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

    }
}
