/*
 * Robolectric tests of the ad flow against ShopServer: the management list, creating an ad,
 * picking goods and a package, and paying. Robolectric records started activities instead of
 * launching them, so each screen is built from the intent the previous one started. Activity
 * results are fed back by hand with receiveResult. Payments are checked on screen and in the
 * server's stored balance.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import cn.com.ralrivel.AppTestBase;
import cn.com.ralrivel.R;
import cn.com.ralrivel.model.entity.Goods;

public class AdvertisementTest extends AppTestBase {

    /**
     * setClassName names the app package and the type, so both a bare new Intent() and a recorded
     * started intent open the wanted activity; setup() then takes it through create, start and
     * resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClassName("cn.com.ralrivel", type.getName())).setup().get();
    }

    private static RecyclerView loaded(final RecyclerView list, final int count) throws Exception {
        // Waits for the expected item count and for at least one laid-out child, since tests then
        // read children by index.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean checked(ImageView view) {
        // Compares the resource the current drawable was created from, so it only works when the
        // image was set from a resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.ic_checked;
    }

    /**
     * One goods item with id 101, passed as an ArrayList because the screens read it back with
     * getSerializableExtra.
     */
    private static Intent withGoods() {
        Goods goods = new Goods();
        goods.id = 101;
        return new Intent().putExtra(SelGoodsActivity.EXTRA_GOODS, new ArrayList<>(Collections.singletonList(goods)));
    }

    @Test
    public void managementListsAdsByState() throws Exception {
        MarketingManageMentActivity activity = open(MarketingManageMentActivity.class, new Intent());
        // Tab 1's page holds one ad from the server's data and tab 0's page none; in the balance
        // payment test the paid ad appears on tab 0.
        assertEquals("已结束", activity.tabLayout.getTabAt(1).getText().toString());
        RecyclerView ended = loaded((RecyclerView) activity.viewPager.getChildAt(1), 1);
        assertEquals("纯牛奶", ((TextView) ended.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.viewPager.getChildAt(0)).getAdapter().getItemCount());
        click(activity.tv_right);
        assertEquals(CreateTfAdvManageActivity.class.getName(), next(activity));
        click(activity.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createAdNeedsGoodsAndTheAgreement() throws Exception {
        CreateTfAdvManageActivity create = open(CreateTfAdvManageActivity.class, new Intent());
        // With no goods picked, posting is refused before the agreement is even checked.
        click(create.post_ok);
        assertEquals("请选择投放商品", toast());

        click(create.rl_title);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        SelGoodsActivity sel = open(SelGoodsActivity.class, pick);
        // Child 2 of the five goods is tapped, which finishes SelGoodsActivity; the test then
        // hands its result intent to the create screen.
        loaded(sel.recyclerview, 5).getChildAt(2).performClick();
        assertTrue(sel.isFinishing());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        assertEquals("东北大米", ((TextView) loaded(create.recyclerView, 1).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        click(create.post_ok);
        assertEquals("请阅读并同意广告投放协议", toast());
        click(create.iv_sel);
        assertTrue(checked(create.iv_sel));
        // With goods picked and iv_sel ticked, post_ok starts the next screen carrying the picked
        // goods, id 103.
        click(create.post_ok);
        Intent packages = shadowOf(create).getNextStartedActivity();
        assertEquals(103, ((ArrayList<Goods>) packages.getSerializableExtra(SelGoodsActivity.EXTRA_GOODS)).get(0).id);

        click(create.tv_agreement);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(create.tv_right);
        assertEquals(MarketingManageMentActivity.class.getName(), next(create));
    }

    @Test
    public void packageTapOpensTheOrderWithPackageAndGoods() throws Exception {
        AdvPackageSelActivity activity = open(AdvPackageSelActivity.class, withGoods());
        // Child 1 of the two packages is the one priced 260.0; the order intent carries both the
        // package and the incoming goods.
        loaded(activity.recyclerView_list, 2).getChildAt(1).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(260.0, ((cn.com.ralrivel.model.entity.AdvPackage) order.getSerializableExtra(AdvPackageSelActivity.EXTRA_PACKAGE)).price, 0);
        assertTrue(order.hasExtra(SelGoodsActivity.EXTRA_GOODS));
    }

    /**
     * Waits until the balance label has text, which shows that the balance has arrived from the
     * server.
     */
    private AdvOrderCommitActivity order(int packageIndex) throws Exception {
        AdvPackageSelActivity packages = open(AdvPackageSelActivity.class, withGoods());
        loaded(packages.recyclerView_list, 2).getChildAt(packageIndex).performClick();
        final AdvOrderCommitActivity order = open(AdvOrderCommitActivity.class, shadowOf(packages).getNextStartedActivity());
        waitFor(() -> order.yu_e_tv.length() > 0);
        return order;
    }

    @Test
    public void balancePaymentOpensDetailsAndTheAdRuns() throws Exception {
        AdvOrderCommitActivity order = order(0);
        // Package 0 costs 70.0 against a 100.0 balance, so balance payment is ticked from the
        // start and succeeds, leaving 100.0 − 70.0 = 30.0 on the server.
        assertEquals("￥70.0", order.tv_money.getText().toString());
        assertEquals("余额支付（可用￥100.0）", order.yu_e_tv.getText().toString());
        assertTrue(checked(order.iv_y_e));
        click(order.tv_pay);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        AdvOrderPayDetailsActivity details = open(AdvOrderPayDetailsActivity.class, shadowOf(order).getNextStartedActivity());
        assertEquals("￥70.0", details.tv_money.getText().toString());
        assertTrue(details.tv_orderNo.getText().toString().matches("订单号：AD\\d{8}1"));
        assertEquals(30.0, server.data().get("balance").getAsDouble(), 0);

        click(details.btn_right);
        MarketingManageMentActivity management = open(MarketingManageMentActivity.class, shadowOf(details).getNextStartedActivity());
        RecyclerView running = loaded((RecyclerView) management.viewPager.getChildAt(0), 1);
        assertEquals("红富士苹果", ((TextView) running.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(details.btn_left);
        assertTrue(details.isFinishing());
    }

    @Test
    public void refusedAndUnpaidOrders() throws Exception {
        // Package 1 costs 260.0, more than the 100.0 balance, so balance payment is refused;
        // alipay and wxpay are then tried, and neither pays: the balance stays 100.0 and no screen
        // is started.
        final AdvOrderCommitActivity order = order(1);
        click(order.tv_pay);
        waitFor(() -> "余额不足".equals(toast()));
        click(order.alipay);
        // Choosing a payment method unticks the others, so exactly one stays ticked.
        assertTrue(checked(order.iv_alipay) && !checked(order.iv_y_e) && !checked(order.iv_wxpay));
        click(order.tv_pay);
        waitFor(() -> toast().endsWith("待支付：暂不支持该支付方式"));
        click(order.wxpay);
        assertTrue(checked(order.iv_wxpay) && !checked(order.iv_alipay));
        click(order.tv_pay);
        waitFor(() -> toast().startsWith("订单AD") && toast().contains("2待支付"));
        assertEquals(100.0, server.data().get("balance").getAsDouble(), 0);
        assertTrue(shadowOf(order).getNextStartedActivity() == null);
    }
}
