/*
 * Launches the system package installer for an APK file, first setting the "Lock" preference to
 * "1" through SPUtil.
 */
package com.nd.hy.android.edu.study.commune.view.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import com.nd.hy.android.edu.study.commune.view.util.SPUtil;

import java.io.File;

public class InstallApk {

    Context context;

    public InstallApk(Context context) {
        this.context = context;
    }

    public void installApk(File file) {
        SPUtil.putString("Lock", "1");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From O the context must be an Activity, because of the cast for startActivityForResult
        // with request code 1; the file is passed as a FileProvider content Uri with temporary
        // read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getPackageManager().canRequestPackageInstalls();
            // 授予文件的临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkuri = FileProvider.getUriForFile(context.getApplicationContext(), "com.nd.hy.android.edu.study.commune.fileProvider", file);
            intent.setDataAndType(apkuri, "application/vnd.android.package-archive");
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkuri = FileProvider.getUriForFile(context.getApplicationContext(), "com.nd.hy.android.edu.study.commune.fileProvider", file);
                intent.setDataAndType(apkuri, "application/vnd.android.package-archive");

            } else {
                // 私有目录中的安装包须对安装器可读
                file.setReadable(true, false);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // FLAG_ACTIVITY_NEW_TASK lets this start work even when the context is not an
            // Activity, which these pre-O branches allow.
            context.startActivity(intent);
        }
    }


}
