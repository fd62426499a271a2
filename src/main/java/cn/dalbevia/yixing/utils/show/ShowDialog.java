/*
 * Builds AlertDialogs with one or two buttons and adapts View.OnClickListener callbacks to the
 * dialog's button clicks. Both entry points use create for the title, message and cancel setting
 * and wrap for the callbacks, then show the dialog at once. The one-button form is always
 * cancelable.
 */
package cn.dalbevia.yixing.utils.show;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * @Title: ShowDialog
 * @Description: 提示对话框：showSelect 两个按钮，showConfrim 一个按钮。监听可为 null，点击按钮后对话框关闭。
 */
public class ShowDialog {

    /**
     * When cancelable is false, back press and outside taps do not dismiss the dialog, so the user
     * must pick a button. When the user cancels, neither listener is called.
     */
    public static void showSelect(Context context, boolean cancelable, String title, String content,
                                  View.OnClickListener cancelListener, View.OnClickListener okListener,
                                  String cancelText, String okText) {
        AlertDialog.Builder builder = create(context, cancelable, title, content);
        builder.setNegativeButton(cancelText, wrap(cancelListener));
        builder.setPositiveButton(okText, wrap(okListener));
        builder.show();
    }

    public static void showConfrim(Context context, String title, String content,
                                   View.OnClickListener listener, String buttonText) {
        AlertDialog.Builder builder = create(context, true, title, content);
        builder.setPositiveButton(buttonText, wrap(listener));
        builder.show();
    }

    private static AlertDialog.Builder create(Context context, boolean cancelable, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An empty title is skipped so the dialog shows no blank title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        builder.setCancelable(cancelable);
        return builder;
    }

    /**
     * 把按钮点击交给 View.OnClickListener，参数是被点击的按钮
     */
    private static DialogInterface.OnClickListener wrap(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // which is the button constant, such as BUTTON_POSITIVE, so getButton returns
                    // the Button view that was pressed. The listener receives that view, not the
                    // dialog.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
