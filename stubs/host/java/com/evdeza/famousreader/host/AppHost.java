/*
 * Runs the app under Robolectric from a plain main method. main starts StubServer, passes its port
 * and the command-line taps as system properties, and runs the run test through JUnit, printing
 * failure traces and exiting with 0 or 1. run loads saved preferences and databases, points
 * SERVER_URL at the server, launches the launcher activity, replays each tap or "swipe" while
 * printing the screen after each, and saves the data again. Replay stops at the first tap whose
 * text is not found.
 */
package com.evdeza.famousreader.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the device: starts the server stand-in, has Robolectric create the Application
 * from the manifest, launches the launcher activity and prints what the screen shows. Each
 * argument is a tap on the view (or dialog button) showing that text or described by it. The
 * app's preferences and databases are kept in target/host-data between runs, as a device keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final File DATA = new File("target/host-data");

    /** Robolectric loads the run in a class loader of its own, so the taps and the port go as properties. */
    public static void main(String[] args) {
        StubServer server = StubServer.start(0);
        System.setProperty("host.port", String.valueOf(server.getPort()));
        System.setProperty("host.taps", String.join(",", args));
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        copy(DATA, app.getDataDir());
        SPUtils.getInstance().put("SERVER_URL", "http://127.0.0.1:" + System.getProperty("host.port") + "/");
        // what the device does for an installed app: start its providers, and the user allows what it asks for
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // and a device has its external storage mounted and a system screen brightness
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        activity = settle(activity);
        print(activity);
        for (String tap : System.getProperty("host.taps").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            if (tap.equals("swipe")) {
                ViewPager pager = findPager(activity.getWindow().getDecorView());
                if (pager == null) {
                    System.out.println("(nothing to swipe)");
                    break;
                }
                System.out.println("> swipe");
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                activity = settle(activity);
                print(activity);
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            View view = find(root, tap);
            if (view == null) {
                System.out.println("(nothing shows \"" + tap + "\")");
                break;
            }
            // A device delivers a touch to the view under the finger; here the nearest clickable
            // ancestor receives performClick directly, without any touch events.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            System.out.println("> tap \"" + tap + "\"");
            view.performClick();
            activity = settle(activity);
            print(activity);
        }
        copy(app.getDataDir(), DATA);
    }

    /** Lets a second of the app's time pass, as on a device, and follows every activity it starts. */
    private static Activity settle(Activity activity) throws Exception {
        // A device's looper runs continuously; here main-looper time moves in 20 ms steps, and the
        // count restarts whenever an activity is started, so the last activity gets 50 steps after
        // it starts.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                i = 0;
            }
            Thread.sleep(20);
        }
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            System.out.println(indent + (text.length() > 80 ? text.substring(0, 80) + "..." : text));
        }
        if (view instanceof ViewPager) {
            // only the page in view shows
            ViewPager pager = (ViewPager) view;
            System.out.println(indent + "[page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + "]");
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getLeft() - pager.getScrollX() == 0) {
                    printTexts(page, indent);
                }
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Copies the app's preferences and databases. */
    private static void copy(File from, File to) throws IOException {
        for (String dir : new String[]{"shared_prefs", "databases"}) {
            File[] files = new File(from, dir).listFiles();
            new File(to, dir).mkdirs();
            for (File file : files == null ? new File[0] : files) {
                Files.copy(file.toPath(), new File(to, dir + "/" + file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
