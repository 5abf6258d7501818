/*
 * Robolectric tests that drive SeckillActivity against the shop server from AppTestBase and read
 * the screen through a few helpers. open() builds the activity and blocks until the first load has
 * rendered products and closed the progress dialog. row() returns a laid-out RecyclerView row,
 * scrolling to it first when needed, and texts() and highlighted() then read that row. Tests that
 * add to the cart first set the static PublicCache.userId and PublicCache.addressSite, because the
 * cart checks read them. They then confirm both the row stepper and CartModel.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import cn.com.ralrivel.AppTestBase;
import cn.com.ralrivel.R;
import cn.com.ralrivel.common.PublicCache;
import cn.com.ralrivel.model.CartModel;
import cn.com.ralrivel.model.entity.Seckill;
import cn.com.ralrivel.ui.activity.market.GoodsDetailActivity;

public class SeckillActivityTest extends AppTestBase {

    /**
     * Returns only after both conditions hold, so callers see rows from the finished load with the
     * dialog already closed. ShadowDialog.getLatestDialog() must be non-null at that point, which
     * relies on setup having shown a dialog.
     */
    private SeckillActivity open() throws Exception {
        final SeckillActivity activity = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        waitFor(() -> activity.seckill_produces.getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static View row(final RecyclerView list, final int position) throws Exception {
        // RecyclerView keeps view holders only for laid-out positions, so an off-screen position
        // gives null until it is scrolled to and laid out; the wait covers that layout pass.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the row's views, joined by "|". */
    private static String texts(View row, int... ids) {
        // The bar goes only between texts: two ids give "08:00|state" and a single id gives its
        // text alone. Each id must name a TextView in the row, or the cast or getText fails.
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }

    private static boolean highlighted(View row) {
        // True only for a plain ColorDrawable of exactly this ARGB value; any other background, or
        // none, reads as not highlighted.
        return row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == 0xFFE53935;
    }

    @Test
    public void loadShowsSlotsAndRunningProducts() throws Exception {
        SeckillActivity activity = open();
        // The latest dialog can still be read after it has closed, so its text is checked even
        // though open() waited for it to close.
        assertEquals("加载中…", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_text));
        RecyclerView slots = activity.seckill_start;
        // Row 3 is the first with the next-day prefix, and only the running slot, row 1, is
        // highlighted on first load.
        assertEquals(6, slots.getAdapter().getItemCount());
        assertEquals("00:00|已结束", texts(row(slots, 0), R.id.time, R.id.state));
        assertEquals("08:00|抢购进行中", texts(row(slots, 1), R.id.time, R.id.state));
        assertTrue(highlighted(row(slots, 1)) && !highlighted(row(slots, 0)));
        assertEquals("（明）00:00|即将开始", texts(row(slots, 3), R.id.time, R.id.state));

        assertEquals("红富士苹果（冰糖心）|￥39.9|/箱（10斤*2袋）|已抢购40%|原价：￥69.9|加入购物车", texts(row(activity.seckill_produces, 0),
                R.id.seckill_name, R.id.seckill_price, R.id.seckill_unit, R.id.seckill_progress, R.id.seckill_real_price, R.id.tv_seckill_cart));
        assertEquals("商品已抢完", texts(row(activity.seckill_produces, 1), R.id.seckill_progress));
        // The floating cart stays hidden while nothing has been added.
        assertEquals(View.GONE, activity.fl_seckill_cart.getVisibility());
    }

    @Test
    public void pickingAnotherSlotRefetchesItsProductsOnce() throws Exception {
        SeckillActivity activity = open();
        click(row(activity.seckill_start, 2));
        // Clicking a slot starts a fetch, so the test waits for the new list's first row instead
        // of asserting at once.
        waitFor(() -> texts(row(activity.seckill_produces, 0), R.id.seckill_name).equals("土鸡蛋"));
        assertEquals("库存100%|提前预购", texts(row(activity.seckill_produces, 0), R.id.seckill_progress, R.id.tv_seckill_cart));
        assertTrue(highlighted(row(activity.seckill_start, 2)) && !highlighted(row(activity.seckill_start, 1)));

        // The test overwrites a shown name with "stale" and clicks the same slot again. The 300 ms
        // sleep and the main-looper idle give any refetch time to land, so an unchanged "stale"
        // means no reload and no rebind happened.
        TextView name = row(activity.seckill_produces, 0).findViewById(R.id.seckill_name);
        name.setText("stale");
        click(row(activity.seckill_start, 2));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stale", name.getText().toString());
    }

    @Test
    public void cartButtonAndSteppersChangeTheCart() throws Exception {
        // A user id and an address site equal to site pass the login and same-city checks that
        // cartRefusals shows failing.
        PublicCache.userId = 7;
        PublicCache.addressSite = PublicCache.site;
        SeckillActivity activity = open();
        View apple = row(activity.seckill_produces, 0);
        click(apple.findViewById(R.id.tv_seckill_cart));
        assertEquals(View.VISIBLE, apple.findViewById(R.id.ll_seckill_num).getVisibility());
        // The row's count and the header badge are concatenated, so "11" means one in the row and
        // one in the badge.
        assertEquals("11", texts(apple, R.id.seckill_cart_num) + activity.cartNum.getText());
        assertEquals(View.VISIBLE, activity.fl_seckill_cart.getVisibility());

        click(apple.findViewById(R.id.seckill_cart_plus));
        // The second plus is refused with the sold-out toast, so both counts stay at 2 ("22") and
        // CartModel holds 2 of product 1001.
        click(apple.findViewById(R.id.seckill_cart_plus));
        assertEquals("店家货物售罄,欢迎下次光临", toast());
        assertEquals("22", texts(apple, R.id.seckill_cart_num) + activity.cartNum.getText());
        assertEquals(2, CartModel.getInstance().getCount(1001));

        // Two minus steps go from 2 to 0, which removes the product's bean from CartModel and
        // hides the badge.
        click(apple.findViewById(R.id.seckill_cart_minus));
        click(apple.findViewById(R.id.seckill_cart_minus));
        assertEquals("0", texts(apple, R.id.seckill_cart_num));
        assertNull(CartModel.getInstance().getDataBean(1001));
        assertEquals(View.GONE, activity.cartNum.getVisibility());

        click(row(activity.seckill_start, 2));
        waitFor(() -> texts(row(activity.seckill_produces, 0), R.id.seckill_name).equals("土鸡蛋"));
        // A product from slot 2 that was never added shows the cart button and keeps the stepper
        // hidden.
        View eggs = row(activity.seckill_produces, 0);
        assertEquals(View.GONE, eggs.findViewById(R.id.ll_seckill_num).getVisibility());
        assertEquals(View.VISIBLE, eggs.findViewById(R.id.itme_fl_cart).getVisibility());
    }

    @Test
    public void failedLoadClosesTheProgressDialog() throws Exception {
        // Stopping the server before the activity is built makes the first request fail. The
        // failure must still close the progress dialog and show the network-error toast.
        server.stop();
        Robolectric.buildActivity(SeckillActivity.class).setup();
        waitFor(() -> toast() != null && toast().startsWith("网络异常"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cartRefusals() throws Exception {
        // The checks run in order: login, then city, then purchase limit. Each step fixes one
        // condition and clicks again to reach the next refusal.
        SeckillActivity activity = open();
        View rice = row(activity.seckill_produces, 2);
        click(rice.findViewById(R.id.tv_seckill_cart));
        assertEquals("登录后才能购买商品哟~", toast());
        PublicCache.userId = 7;
        PublicCache.addressSite = PublicCache.site + 1;
        click(rice.findViewById(R.id.tv_seckill_cart));
        assertEquals("与收货地址不在同一城市，无法添加!", toast());
        PublicCache.addressSite = PublicCache.site;
        click(rice.findViewById(R.id.tv_seckill_cart));
        // The limit toast comes on the first plus, so only one of this product fits in the cart.
        click(rice.findViewById(R.id.seckill_cart_plus));
        assertEquals("限购数量已达到", toast());
        click(row(activity.seckill_produces, 1).findViewById(R.id.tv_seckill_cart));
        assertEquals("商品已抢完", toast());

        // Slot 0 has ended, so its button reads "活动已结束". A click opens no stepper, and CartModel
        // keeps only the single rice item.
        click(row(activity.seckill_start, 0));
        waitFor(() -> texts(row(activity.seckill_produces, 0), R.id.seckill_name).equals("纯牛奶"));
        View milk = row(activity.seckill_produces, 0);
        assertEquals("活动已结束", texts(milk, R.id.tv_seckill_cart));
        click(milk.findViewById(R.id.tv_seckill_cart));
        assertEquals(View.GONE, milk.findViewById(R.id.ll_seckill_num).getVisibility());
        assertEquals(1, CartModel.getInstance().getCount());
    }

    @Test
    public void productImageOpensItsDetails() throws Exception {
        SeckillActivity activity = open();
        click(row(activity.seckill_produces, 0).findViewById(R.id.seckill_url));
        // Robolectric only records started activities, so the recorded intent is fed to a new
        // GoodsDetailActivity. Its name and price come from the detail load and differ from the
        // name and price in the seckill list.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView(), R.id.tv_goods_name).length() > 0);
        assertEquals("红富士苹果|￥59.9", texts(detail.getWindow().getDecorView(), R.id.tv_goods_name, R.id.tv_goods_price));
    }

    @Test
    public void backFinishesAndCartFinishesWithItsResult() throws Exception {
        SeckillActivity activity = open();
        click(activity.findViewById(R.id.header_back));
        assertTrue(activity.isFinishing());
        // A fresh activity is needed for the cart check because the first one is already
        // finishing.
        activity = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        // Clicked without waiting for the load, the cart still finishes the screen with
        // RESULT_CODE_SECKILL.
        click(activity.fl_seckill_cart);
        assertTrue(activity.isFinishing());
        assertEquals(PublicCache.RESULT_CODE_SECKILL, shadowOf(activity).getResultCode());
    }

    /** With -1 the running group wins over pre-purchase, and pre-purchase over ended. */
    @Test
    public void updateProducesShowsTheFirstNonEmptyGroup() throws Exception {
        SeckillActivity activity = open();
        Method update = SeckillActivity.class.getDeclaredMethod("updateProduces", int.class);
        update.setAccessible(true);
        // Each list ends with the item expected to win: status 2 over 1 over 3. Dropping the
        // winner from the end exposes the next rule. Gson's lenient parsing accepts the unquoted
        // names and values.
        String[] lists = {"{seckillStatus:3,name:e},{seckillStatus:1,name:p},{seckillStatus:2,name:r}",
                "{seckillStatus:3,name:e},{seckillStatus:1,name:p}", "{seckillStatus:3,name:e}"};
        for (String list : lists) {
            activity.data = new Gson().fromJson("{data:{seckillProds:{items:[" + list + "]}}}", Seckill.class);
            update.invoke(activity, -1);
            assertEquals(1, activity.seckill_produces.getAdapter().getItemCount());
            // The expected name is the character before the closing brace:
            // "{seckillStatus:2,name:r}" gives substring(len-2, len-1) = "r".
            assertEquals(list.substring(list.length() - 2, list.length() - 1),
                    ((Seckill.SeckillProduceStatus) ((com.chad.library.adapter.base.BaseQuickAdapter) activity.seckill_produces.getAdapter()).getItem(0)).name);
        }
    }
}
