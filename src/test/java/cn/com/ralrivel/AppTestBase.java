/*
 * Base for Robolectric tests that gives each test a fresh ShopServer. It also resets static app
 * state that would otherwise carry over between tests. Subclasses drive screens with click, poll
 * asynchronous work with waitFor and read the latest toast.
 */
package cn.com.ralrivel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import com.base.utils.ClickCheckedUtil;

import cn.com.ralrivel.common.PublicCache;
import cn.com.ralrivel.model.CartModel;
import standin.ShopServer;

/**
 * Starts the shop server stand-in at 10:00 today, logged out with an empty cart and no click
 * throttled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        ZoneId zone = ZoneId.systemDefault();
        // The fixed clock keeps the server's time at 10:00 for the whole test, whatever the real
        // time is.
        server = new ShopServer(0, Clock.fixed(LocalDate.now().atTime(10, 0).atZone(zone).toInstant(), zone));
        PublicCache.baseUrl = server.url();
        PublicCache.userId = 0;
        PublicCache.addressSite = 0;
        // The old singleton is unregistered from the default EventBus before the field is nulled,
        // so an instance left by an earlier test stops receiving events.
        Field cart = CartModel.class.getDeclaredField("instance");
        cart.setAccessible(true);
        if (cart.get(null) != null) {
            EventBus.getDefault().unregister(cart.get(null));
            cart.set(null, null);
        }
        Field lastClick = ClickCheckedUtil.class.getDeclaredField("lastAccepted");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, moving its clock on, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round moves the looper clock 50 ms and then sleeps 20 ms of real time so work on
        // other threads can land; 500 rounds give 25 s of looper time and 10 s of sleep before
        // fail.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Clicks once the click throttles have passed, and runs what the click posted. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        view.performClick();
        // Unlike idleFor, idle() leaves the clock alone, so tasks the click posted with a delay
        // stay pending until a later waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
