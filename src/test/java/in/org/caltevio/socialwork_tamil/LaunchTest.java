/*
 * Robolectric test that starts the app as the launcher would and checks that the resolved launcher
 * activity is sbs and is on screen. After building that class with the resolved intent, it
 * advances both real time and the main looper for about three seconds so that the loader's posted
 * work can run. It then prints the screen texts and the activity in front, and writes a PNG of the
 * window for inspection. Only the assertions at the end decide whether the test passes.
 */
package in.org.caltevio.socialwork_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does what Android does when the launcher icon is tapped. Resolves the MAIN/LAUNCHER
 * activity through the package manager, starts it with that intent, lets its loader run, and prints
 * what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherActivityStarts() throws Exception {
        // a new process: nothing of the glossary is in memory yet
        Glossary._glossaryGroupSparseArray = null;
        // setPackage limits the resolution to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", info);
        // Putting the resolved class into the intent makes it explicit, as when the launcher
        // starts the activity.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch);
        // visible() attaches the window, which the isShown check and a non-empty screenshot depend
        // on.
        Activity activity = controller.create().start().resume().visible().get();
        // Thirty rounds of a 100 ms real sleep followed by 100 ms of looper time: the sleep gives
        // background threads time to finish and the idle runs what they posted to the main thread,
        // about 3 seconds in all.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        System.out.println("Launcher activity: " + info.activityInfo.name);
        printTexts(activity.getWindow().getDecorView());
        // Under Robolectric a further activity started by the first one is only recorded, not
        // started, so its class is printed as the one in front; when there is none, the launcher
        // activity is.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("In front: " + (next != null ? next.getComponent().getClassName() : info.activityInfo.name));
        saveScreenshot(activity.getWindow().getDecorView());

        // The manifest's launcher activity must be sbs, and the built activity must be that same
        // class.
        assertEquals(sbs.class.getName(), info.activityInfo.name);
        assertEquals(info.activityInfo.name, activity.getClass().getName());
        assertTrue(activity.getWindow().getDecorView().isShown());
    }

    private static void printTexts(View view) {
        // Walks the view tree depth first and prints the text of every TextView, including
        // subclasses such as buttons; other leaf views are skipped.
        if (view instanceof TextView) {
            System.out.println("Text on screen: '" + ((TextView) view).getText() + "'");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void saveScreenshot(View root) {
        try {
            // Width and height are kept at 1 or more because createBitmap rejects a zero size, as
            // happens before layout.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            // The target directory must already exist; otherwise opening the stream throws and the
            // catch below prints the reason.
            try (FileOutputStream out = new FileOutputStream(new File("target", "launch.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/launch.png");
        } catch (Throwable e) {
            // Catches Throwable rather than Exception, so even a native graphics error is only
            // printed and never fails the test.
            System.out.println("No screenshot: " + e);
        }
    }
}
