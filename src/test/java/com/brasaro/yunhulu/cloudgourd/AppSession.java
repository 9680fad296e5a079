package com.brasaro.yunhulu.cloudgourd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test (surefire's name patterns skip it): the body of the start command (AppMain). Starts the
 * stand-in server, launches the launcher activity as Android would (or the activity named by
 * -Dapp.activity), prints the texts the screen shows and writes a PNG of it (-Dapp.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppSession {

    @Test
    public void run() throws Exception {
        Ui.serve();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        String name = System.getProperty("app.activity", "");
        if (!name.isEmpty()) {
            if (!name.contains(".")) {
                name = pkg + ".ui.activity." + name;
            }
            intent = new Intent().setClassName(pkg, name);
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        Ui.settle(Long.getLong("app.wait", 3000L));

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName());
        for (String text : Ui.texts(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("app.screenshot", "target/screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }
}
