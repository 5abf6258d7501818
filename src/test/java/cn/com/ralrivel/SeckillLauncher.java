package cn.com.ralrivel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;

import cn.com.ralrivel.common.PublicCache;
import standin.ShopServer;

/**
 * The README's start command, not part of the test run: starts the shop server stand-in on this
 * machine, opens the app's launcher screen in Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SeckillLauncher {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer(0, Clock.systemDefaultZone());
        PublicCache.baseUrl = server.url();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        AppTestBase.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.seckill_produces)).getChildCount() > 0);
        System.out.println("== " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + "]");
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
