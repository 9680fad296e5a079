/* Stand-in for UpdateAppUtils 1.x (package util; not served here): update() compares the server's
 * version code with this app's versionCode and, when the server's is newer, shows an AlertDialog
 * naming the new version. It downloads nothing: "update" hands the apk URL to whatever app
 * views it (a browser), if one is installed. */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class UpdateAppUtils {

    private final Activity activity;
    private int serverVersionCode;
    private String serverVersionName;
    private String apkPath;
    private int downloadBy;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
        return this;
    }

    public void update() {
        if (activity == null || activity.isFinishing() || serverVersionCode <= localVersionCode()) {
            return;
        }
        String name = TextUtils.isEmpty(serverVersionName) ? String.valueOf(serverVersionCode) : serverVersionName;
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("新版本：" + name)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openApkPath();
                    }
                })
                .setNegativeButton("暂不更新", null)
                .show();
    }

    @SuppressWarnings("deprecation")
    private int localVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void openApkPath() {
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath));
        try {
            activity.startActivity(view);
        } catch (ActivityNotFoundException e) {
            // no app on the device opens the link
        }
    }
}
