package com.evdeza.famousreader;

import android.app.Activity;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.DefaultTaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.evdeza.famousreader.repository.persistence.AppDataBase;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.view.activity.MainActivity;
import com.evdeza.famousreader.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app in its host: the server stand-in runs once per JVM and SERVER_URL points at it; the
 * statics the app keeps (router, database, Retrofit) are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static StubServer server;
    // Room holds its invalidation observer weakly; a screen keeps what it observes alive, so a test does too.
    private final List<LiveData<?>> observed = new ArrayList<>();

    public static StubServer server() {
        return server;
    }

    @Before
    public void startApp() throws Exception {
        // SPUtils keeps each preferences file it opened, also one opened by a late task of the last test
        ((Map<?, ?>) field(null, SPUtils.class, "SP_UTILS_MAP")).clear();
        // Port 0 lets the system pick a free port.
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set for every test, since a test may point it elsewhere.
        SPUtils.getInstance().put("SERVER_URL", "http://127.0.0.1:" + server.getPort() + "/");
        // Code that checks external storage before using files would otherwise skip it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopApp() throws Exception {
        // Work still running would post into the next test's setup, or query the database as it closes.
        ThreadPoolExecutor io = (ThreadPoolExecutor) ThreadUtils.getIoPool();
        // Room's disk IO pool, reached by reflection since ArchTaskExecutor gives no accessor for
        // it.
        ThreadPoolExecutor room = (ThreadPoolExecutor) field(field(ArchTaskExecutor.getInstance(), ArchTaskExecutor.class,
                "mDefaultTaskExecutor"), DefaultTaskExecutor.class, "mDiskIO");
        // The main looper must be idle too, since finished background work posts its results
        // there.
        waitFor("the app's background work", () -> noCalls() && ended(io) && ended(room)
                && shadowOf(Looper.getMainLooper()).isIdle());
        // ARouter's destroy only acts in debug mode.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        // Nulled first so the next getInstance builds a new database, then the old one is closed.
        AppDataBase db = (AppDataBase) clearStatics(AppDataBase.class);
        if (db != null) {
            db.close();
        }
        clearStatics(RetrofitClient.class);
    }

    /** Whether the OkHttp client of RetrofitClient's Retrofit, when there is one, has no running or queued call. */
    private static boolean noCalls() {
        Retrofit retrofit = (Retrofit) field(null, RetrofitClient.class, "retrofit");
        // No client was built, so there are no calls to wait for.
        if (retrofit == null) {
            return true;
        }
        // The cast holds only while RetrofitClient builds its Retrofit on an OkHttpClient.
        Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
    }

    protected static boolean ended(ThreadPoolExecutor pool) {
        // Both counts are checked, since a task waiting in the queue is not active yet.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /** Reads a field the app or a library keeps private; owner is null for a static one. */
    protected static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails the test at once instead of being skipped.
            throw new AssertionError(e);
        }
    }

    /** Nulls the class's static fields that are not final; returns the last value seen. */
    private static Object clearStatics(Class<?> type) throws IllegalAccessException {
        Object last = null;
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Final fields cannot be set, and set(null, null) throws on a primitive, so both are
            // skipped.
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                last = field.get(null);
                field.set(null, null);
            }
        }
        return last;
    }

    /** Observes forever, keeping the LiveData referenced until the test ends. */
    protected <T> void observeForever(LiveData<T> live, Observer<T> observer) {
        // JUnit makes a new instance for each test, so the list and what it holds end with the
        // test.
        observed.add(live);
        live.observeForever(observer);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 10 s of real time. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Timed on the wall clock: background threads and the local server run in real time, not
        // looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The pause lets background threads and the server progress between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity whose start (e.g. by a route) was recorded last, after checking its class. */
    public static <A extends Activity> A startNext(Class<A> expected) {
        // Posted work runs first, since a start may be issued from a posted callback.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the recorded intent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the app as a returning user: launcher, then the home screen it routes to. */
    public static MainActivity launchMain() {
        // Marks the guide as seen; without it the splash routes to GuideActivity, as LaunchTest
        // checks.
        SPUtils.getInstance().put("beGuided", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return startNext(MainActivity.class);
    }
}
