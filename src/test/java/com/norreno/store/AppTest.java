package com.norreno.store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StoreServer;

import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.entity.LoginResponseEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.request.LoginRequest;
import com.norreno.store.utils.Des3;
import com.norreno.store.utils.HxIMUtils;
import com.garleria.lcfn_library.ActivityStackManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Shared set-up of the app's tests: the server's replacement runs for real on 127.0.0.1 (fresh data each test),
 * screens are started as the app starts them, and the main looper runs until the server's reply has arrived.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /** Every seeded user has this password. */
    protected static final String PASSWORD = "abc12345";

    protected StoreServer server;

    /**
     * Rx's io scheduler runs on these threads, which count the tasks they have been handed and not yet finished: a
     * request runs in one, and its reply is posted to the main looper before the task ends.
     */
    private static final ExecutorService IO_THREADS = Executors.newCachedThreadPool();
    private static final AtomicInteger ioTasks = new AtomicInteger();
    private static final Scheduler IO = Schedulers.from(command -> {
        ioTasks.incrementAndGet();
        IO_THREADS.execute(() -> {
            try {
                command.run();
            } finally {
                ioTasks.decrementAndGet();
            }
        });
    });

    @Before
    public void startServer() throws Exception {
        server = StoreServer.start();
        // the cache's SharedPreferences outlive a test: every test starts logged out
        CacheManager.loginOut();
        TokenManager.removeToken();
        HxIMUtils.logout();
        // EventBus's default instance outlives the test: its main-thread poster stays stuck when a test ends with a
        // delivery pending, and the screens of earlier tests stay subscribed. Each test gets a fresh one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> IO);
        // the device's gallery and camera, which the photo picker starts (a test answers them with pickPhotos)
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        for (Intent intent : new Intent[]{gallery, new Intent(MediaStore.ACTION_IMAGE_CAPTURE)}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.gallery";
            info.activityInfo.name = "Picker";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        }
    }

    @After
    public void stopServer() throws Exception {
        // timers and tickers (an SMS code's countdown, a delayed retry) stop with the test's screens
        Schedulers.shutdown();
        Schedulers.start();
        // replies still on their way reach this test's screens, not the main looper of a later test
        settle();
        server.stop();
        // the app's list of running activities is static and would outlive the test's screens
        ActivityStackManager.getInstance().killAllActivity();
    }

    /** Runs the main looper until the condition holds (replies arrive on Rx's io threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs the main looper until nothing the app started is still on its way to it: no request in flight in the
     * app's HTTP client, no io task left that could post a reply, and all that was posted has run.
     */
    protected static void settle() {
        try {
            Field field = RetrofitManager.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(RetrofitManager.getInstance())).callFactory();
            waitFor(() -> client.dispatcher().runningCallsCount() == 0 && ioTasks.get() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen, started and shown, once the replies to what it asked for at its start have arrived. */
    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen the activity started, once it has started one; it is launched as the system would. */
    protected static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return launch(cls, started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the photo picker (the PictureSelector stand-in) that the activity started last, as the gallery or the
     * camera would: with count small PNG files made here. Returns the files.
     */
    protected static File[] pickPhotos(Activity activity, int count) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                : shadowOf(activity).getNextStartedActivityForResult().intent) != null);
        File[] files = new File[count];
        Intent data = new Intent();
        for (int i = 0; i < count; i++) {
            files[i] = new File(activity.getCacheDir(), "picked" + i + "-" + System.nanoTime() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc + i);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Uri uri = Uri.fromFile(files[i]);
            if (i == 0) data.setClipData(ClipData.newRawUri("photo", uri));
            else data.getClipData().addItem(new ClipData.Item(uri));
        }
        shadowOf(activity).receiveResult(started[0], Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return files;
    }

    /** Logs the user in through the app's own call and caches the session as the login screen does. */
    protected static void loginAs(String phone) {
        Root<LoginResponseEntity> root = RetrofitManager.getInstance().create(HttpService.class)
                .loginByPwd(new LoginRequest.Login(phone, Des3.encode(PASSWORD))).blockingFirst();
        assertNotNull(root.getMsg(), root.getData());
        TokenManager.setTokenData(root.getData());
        CacheManager.setLoginSuccess();
        CacheManager.setUserInfo(root.getData().getUser());
    }

    protected static <V extends View> V view(Activity activity, int id) {
        V v = activity.findViewById(id);
        assertNotNull(v);
        return v;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(view(activity, id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, one per line. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** Saves what the activity shows to target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return screenshot(root, name);
    }

    /** Saves what the view shows, at its laid-out size (e.g. a dialog's decor view), to target/screens/NAME.png. */
    public static File screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
