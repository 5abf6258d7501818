/*
 * Starts the shop server on the system clock and points PublicCache.baseUrl at it, so the
 * activity's requests go there. It then builds SeckillActivity, waits until product rows exist and
 * prints the visible view tree as indented text.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;

import cn.com.ralrivel.AppTestBase;
import cn.com.ralrivel.common.PublicCache;
import standin.ShopServer;

/**
 * The README's start command, not part of the test run: starts the shop server stand-in on this
 * machine, opens the launcher screen in Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SeckillLauncher {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer(0, Clock.systemDefaultZone());
        PublicCache.baseUrl = server.url();
        final SeckillActivity activity = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        AppTestBase.waitFor(() -> activity.seckill_produces.getChildCount() > 0);
        System.out.println("== SeckillActivity");
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        // An invisible view hides its whole subtree, so returning here also skips its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            // A RecyclerView prints its id's entry name in brackets and indents its rows by two
            // more spaces. It must have a resolvable id, since getResourceEntryName throws
            // otherwise.
            System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + "]");
            indent += "  ";
        }
        // Other groups recurse at the same indent, and empty TextViews print nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
