/*
 * Progress dialog showing a loading message that neither the back key nor a touch outside it can
 * close.
 */
package com.wq.baseRequest.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * @Title: ShowProcessDialog
 * @Description: 加载中对话框
 */
public class ShowProcessDialog extends ProgressDialog {

    public ShowProcessDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
