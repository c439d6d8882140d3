/*
 * Explains permissions before a repeated request. It shows a dialog that lists the readable names
 * of the requested permissions. The positive button lets the pending request go on through the
 * executor, and the negative button cancels it.
 */
package com.elrenor.wszt.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 权限被拒绝过一次后，再次申请前向用户说明原因
 */
public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Turns the raw permission strings into display names, which are then joined one per line
        // under the prompt.
        List<String> names = Permission.transformText(context, permissions);
        String message = "应用需要以下权限才能继续：\n" + TextUtils.join("\n", names);
        // The dialog cannot be cancelled, so Back and outside touches do nothing, and the user
        // must press one of the two buttons to settle the executor.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
