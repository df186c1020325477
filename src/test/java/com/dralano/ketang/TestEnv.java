package com.dralano.ketang;

import static org.robolectric.Shadows.shadowOf;

import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.cache.RegionDao;
import com.dralano.ketang.recordaudio.AudioRecorder;
import com.dralano.ketang.server.StandInServer;
import com.dralano.ketang.util.BleScanner;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.UserSession;
import com.google.gson.Gson;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared test setup, as a rule: {@code @Rule public TestEnv env = new TestEnv();}.
 * One server stand-in for the test JVM, with the app's hosts pointed at it before AppConfig is read.
 * Work runs on the app's own threads; {@link #settle()} and {@link #waitUntil} let it finish. Robolectric makes a new Application for each test but keeps
 * the static fields of the app's classes, so the singletons that hold the application, its preferences,
 * database, subscribers or Bluetooth scan are reset to this test's application.
 */
public class TestEnv extends ExternalResource {
    private static StandInServer server;
    /** Rx tasks running now (network calls on the io scheduler among them). */
    private static final AtomicInteger running = new AtomicInteger();

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (String name : new String[]{"C_BASE_URL", "CM_BASE_URL", "K_BASE_URL"}) {
                System.setProperty(name, server.baseUrl());
            }
            System.setProperty("WSS_URL", server.wsUrl());
        }
        return server;
    }

    @Override
    protected void before() {
        server();
        setStatic(ElsApplication.class, "instance", RuntimeEnvironment.getApplication());
        setStatic(ClassPrefsHolder.class, "classPrefs", null);
        setStatic(UserSession.class, "currentUser", null);
        setStatic(RegionDao.class, "instance", null);
        setStatic(DataSupport.class, "database", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(nested(BleScanner.class, "SingletonHolder"), "instance", create(BleScanner.class));
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    @Override
    protected void after() {
        // a lesson's socket and sound recording outlive the screens that started them
        AudioRecorder.getInstance().stop();
        WebSocketClient2.getInstance().disconnect();
        RxJavaPlugins.reset();
        // screens are not destroyed at a test's end: their timers (polling, countdowns) stop here
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** Runs the main looper until no Rx task runs and no message is due, three rounds in a row. */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 3; i++) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            boolean busy = running.get() > 0 || !looper.isIdle();
            looper.idle();
            quiet = busy ? 0 : quiet + 1;
            sleep();
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        throw new AssertionError("condition not met in ten seconds");
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user the stand-in knows, saved as the app's login (as after logging in on loginDate). */
    public static UserBean login(String mobile, long loginDate) {
        UserBean user = new Gson().fromJson(server().seedUser(mobile, "abc12345"), UserBean.class);
        user.setLoginState(UserBean.LOGIN_STATE_LOGIN);
        user.setLoginDate(loginDate);
        UserSession.saveUser(user);
        return user;
    }

    private static Class<?> nested(Class<?> outer, String name) {
        for (Class<?> type : outer.getDeclaredClasses()) {
            if (type.getSimpleName().equals(name)) {
                return type;
            }
        }
        throw new IllegalStateException(outer.getName() + "." + name);
    }

    /** A new instance through the private constructor (a singleton made again for this test's application). */
    private static <T> T create(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
