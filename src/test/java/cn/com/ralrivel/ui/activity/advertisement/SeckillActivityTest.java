package cn.com.ralrivel.ui.activity.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.LocalDate;

import cn.com.ralrivel.AppTestBase;
import cn.com.ralrivel.R;
import cn.com.ralrivel.common.PublicCache;
import cn.com.ralrivel.model.CartModel;
import cn.com.ralrivel.model.entity.Seckill;
import cn.com.ralrivel.ui.activity.market.GoodsDetailActivity;

public class SeckillActivityTest extends AppTestBase {

    private SeckillActivity open() throws Exception {
        final SeckillActivity activity = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        waitFor(() -> activity.seckill_produces.getAdapter().getItemCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static View row(final RecyclerView list, final int position) throws Exception {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean highlighted(View row) {
        return row.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) row.getBackground()).getColor() == 0xFFE53935;
    }

    @Test
    public void loadShowsSlotsAndRunningProducts() throws Exception {
        SeckillActivity activity = open();
        RecyclerView slots = activity.seckill_start;
        assertEquals(6, slots.getAdapter().getItemCount());
        assertEquals("00:00", text(row(slots, 0), R.id.time));
        assertEquals("已结束", text(row(slots, 0), R.id.state));
        assertEquals("抢购进行中", text(row(slots, 1), R.id.state));
        assertEquals("即将开始", text(row(slots, 2), R.id.state));
        LocalDate today = LocalDate.now();
        String tomorrow = today.plusDays(1).getDayOfMonth() > today.getDayOfMonth() ? "（明）00:00" : "00:00";
        assertEquals(tomorrow, text(row(slots, 3), R.id.time));
        assertTrue(highlighted(row(slots, 1)));
        assertFalse(highlighted(row(slots, 0)));

        View apple = row(activity.seckill_produces, 0);
        assertEquals("红富士苹果（冰糖心）", text(apple, R.id.seckill_name));
        assertEquals("￥39.9", text(apple, R.id.seckill_price));
        assertEquals("/箱（10斤*2袋）", text(apple, R.id.seckill_unit));
        assertEquals("已抢购40%", text(apple, R.id.seckill_progress));
        assertEquals("原价：￥69.9", text(apple, R.id.seckill_real_price));
        assertEquals("加入购物车", text(apple, R.id.tv_seckill_cart));
        assertEquals("商品已抢完", text(row(activity.seckill_produces, 1), R.id.seckill_progress));
        assertEquals(View.GONE, activity.fl_seckill_cart.getVisibility());
    }

    @Test
    public void pickingAnotherSlotRefetchesItsProducts() throws Exception {
        final SeckillActivity activity = open();
        click(row(activity.seckill_start, 2));
        waitFor(() -> "土鸡蛋".equals(text(row(activity.seckill_produces, 0), R.id.seckill_name)));
        assertEquals("提前预购", text(row(activity.seckill_produces, 0), R.id.tv_seckill_cart));
        assertEquals("库存100%", text(row(activity.seckill_produces, 0), R.id.seckill_progress));
        assertTrue(highlighted(row(activity.seckill_start, 2)));
        assertFalse(highlighted(row(activity.seckill_start, 1)));

        TextView name = row(activity.seckill_produces, 0).findViewById(R.id.seckill_name);
        name.setText("stale");
        click(row(activity.seckill_start, 2));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("stale", name.getText().toString());
    }

    @Test
    public void cartButtonAndSteppersChangeTheCart() throws Exception {
        PublicCache.userId = 7;
        PublicCache.addressSite = PublicCache.site;
        SeckillActivity activity = open();
        View apple = row(activity.seckill_produces, 0);
        click(apple.findViewById(R.id.tv_seckill_cart));
        assertEquals(View.VISIBLE, apple.findViewById(R.id.ll_seckill_num).getVisibility());
        assertEquals("1", text(apple, R.id.seckill_cart_num));
        assertEquals("1", activity.cartNum.getText().toString());
        assertEquals(View.VISIBLE, activity.fl_seckill_cart.getVisibility());

        click(apple.findViewById(R.id.seckill_cart_plus));
        assertEquals("2", text(apple, R.id.seckill_cart_num));
        assertEquals(2, CartModel.getInstance().getCount(1001));
        click(apple.findViewById(R.id.seckill_cart_plus));
        assertEquals("店家货物售罄,欢迎下次光临", toast());
        assertEquals("2", activity.cartNum.getText().toString());

        click(apple.findViewById(R.id.seckill_cart_minus));
        click(apple.findViewById(R.id.seckill_cart_minus));
        assertEquals("0", text(apple, R.id.seckill_cart_num));
        assertNull(CartModel.getInstance().getDataBean(1001));
        assertEquals(View.GONE, activity.cartNum.getVisibility());
    }

    @Test
    public void cartRefusals() throws Exception {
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
        click(rice.findViewById(R.id.seckill_cart_plus));
        assertEquals("限购数量已达到", toast());
        assertEquals(1, CartModel.getInstance().getCount());

        click(row(activity.seckill_produces, 1).findViewById(R.id.tv_seckill_cart));
        assertEquals("商品已抢完", toast());

        click(row(activity.seckill_start, 0));
        waitFor(() -> "纯牛奶".equals(text(row(activity.seckill_produces, 0), R.id.seckill_name)));
        View milk = row(activity.seckill_produces, 0);
        assertEquals("活动已结束", text(milk, R.id.tv_seckill_cart));
        click(milk.findViewById(R.id.tv_seckill_cart));
        assertEquals(View.GONE, milk.findViewById(R.id.ll_seckill_num).getVisibility());
        assertEquals(1, CartModel.getInstance().getCount());
    }

    @Test
    public void productImageOpensItsDetails() throws Exception {
        SeckillActivity activity = open();
        click(row(activity.seckill_produces, 0).findViewById(R.id.seckill_url));
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_goods_name)).length() > 0);
        assertEquals("红富士苹果", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("￥59.9", ((TextView) detail.findViewById(R.id.tv_goods_price)).getText().toString());
    }

    @Test
    public void backFinishesAndCartFinishesWithItsResult() throws Exception {
        SeckillActivity activity = open();
        click(activity.findViewById(R.id.header_back));
        assertTrue(activity.isFinishing());

        ActivityController<SeckillActivity> controller = Robolectric.buildActivity(SeckillActivity.class).setup();
        click(controller.get().fl_seckill_cart);
        assertTrue(controller.get().isFinishing());
        assertEquals(PublicCache.RESULT_CODE_SECKILL, shadowOf(controller.get()).getResultCode());
    }

    /** With -1 the running group wins over pre-purchase, and pre-purchase over ended. */
    @Test
    public void updateProducesShowsTheFirstNonEmptyGroup() throws Exception {
        SeckillActivity activity = open();
        Method update = SeckillActivity.class.getDeclaredMethod("updateProduces", int.class);
        update.setAccessible(true);
        String[] lists = {"[{seckillStatus:3,name:'e'},{seckillStatus:1,name:'p'},{seckillStatus:2,name:'r'}]",
                "[{seckillStatus:3,name:'e'},{seckillStatus:1,name:'p'}]", "[{seckillStatus:3,name:'e'}]"};
        String[] shown = {"r", "p", "e"};
        for (int i = 0; i < lists.length; i++) {
            activity.data = new Gson().fromJson("{data:{seckillProds:{items:" + lists[i] + "}}}", Seckill.class);
            update.invoke(activity, -1);
            assertEquals(1, activity.seckill_produces.getAdapter().getItemCount());
            Seckill.SeckillProduceStatus item = (Seckill.SeckillProduceStatus)
                    ((com.chad.library.adapter.base.BaseQuickAdapter) activity.seckill_produces.getAdapter()).getItem(0);
            assertEquals(shown[i], item.name);
        }
    }
}
