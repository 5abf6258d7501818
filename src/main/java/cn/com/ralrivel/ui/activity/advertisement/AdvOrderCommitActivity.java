/*
 * Builds and places the order for the package chosen on the previous screen. initView reads the
 * package from the intent, shows it as a one-row list with its price and selects balance payment,
 * and initData fetches the balance into the balance row. Pay sends the package id, the
 * comma-joined goods ids and payType. A paid answer opens AdvOrderPayDetailsActivity and closes
 * this screen; an unpaid one leaves the screen open with a toast that names the order number.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.retrofit.RequestCallback;
import com.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.ralrivel.R;
import cn.com.ralrivel.model.entity.AdvOrder;
import cn.com.ralrivel.model.entity.AdvPackage;
import cn.com.ralrivel.model.entity.BaseEntity;
import cn.com.ralrivel.model.entity.Goods;
import tools.activity.DataBaseActivity;
import tools.extend.MyRecyclerViews;

/**
 * The order for one ad package: the package, its price and the account balance, a choice of
 * payment, and the order placed with the server.
 */
public class AdvOrderCommitActivity extends DataBaseActivity {

    /** Payment types sent with the order. */
    static final int PAY_BALANCE = 1, PAY_ALIPAY = 2, PAY_WXPAY = 3;

    @BindView(R.id.intergral_toolbar)
    Toolbar intergral_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.recyclerview)
    MyRecyclerViews myRecyclerViews;
    @BindView(R.id.yu_e_tv)
    TextView yu_e_tv;
    @BindView(R.id.yu_e)
    RelativeLayout yu_e;
    @BindView(R.id.alipay)
    RelativeLayout alipay;
    @BindView(R.id.wxpay)
    RelativeLayout wxpay;
    @BindView(R.id.iv_y_e)
    ImageView iv_y_e;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_wxpay)
    ImageView iv_wxpay;

    /**
     * Set once in initView from the package list's extra; placeOrder sends its id.
     */
    private AdvPackage advPackage;
    /**
     * Always one of the PAY_ constants. Only choosePay changes it, and initView first calls it
     * with PAY_BALANCE.
     */
    int payType;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_adv_order_commit);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any bound view is touched, because the @BindView fields stay null until
        // then.
        ButterKnife.bind(this);
        tv_title.setText(R.string.adv_order);
        advPackage = (AdvPackage) getIntent().getSerializableExtra(AdvPackageSelActivity.EXTRA_PACKAGE);
        BaseQuickAdapter<AdvPackage, BaseViewHolder> adapter = new BaseQuickAdapter<AdvPackage, BaseViewHolder>(R.layout.item_simple) {
            @Override
            protected void convert(BaseViewHolder helper, AdvPackage item) {
                helper.setText(R.id.tv_name, item.name).setText(R.id.tv_desc, item.days + "天");
            }
        };
        myRecyclerViews.setLayoutManager(new LinearLayoutManager(this));
        myRecyclerViews.setAdapter(adapter);
        // The package appears as a single row in the same row layout the package list uses.
        adapter.replaceData(Collections.singletonList(advPackage));
        // The double is concatenated as is, so a price of 30 shows as "￥30.0".
        tv_money.setText("￥" + advPackage.price);
        choosePay(PAY_BALANCE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends no parameters; only the success callback updates the label, so a balance of 12.5
        // reads "…可用￥12.5）".
        getRequestPresenter().getBalance(new HashMap<String, Object>(), new RequestCallback<BaseEntity<Double>>() {
            @Override
            protected void onSuc(BaseEntity<Double> data) {
                yu_e_tv.setText("余额支付（可用￥" + data.getData() + "）");
            }
        });
    }

    /**
     * Keeps the three icons in step with payType: choosePay(PAY_ALIPAY) sets payType to 2 and
     * checks only iv_alipay.
     */
    private void choosePay(int type) {
        payType = type;
        iv_y_e.setImageResource(type == PAY_BALANCE ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        iv_alipay.setImageResource(type == PAY_ALIPAY ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        iv_wxpay.setImageResource(type == PAY_WXPAY ? R.drawable.ic_checked : R.drawable.ic_unchecked);
    }

    private void placeOrder() {
        List<String> ids = new ArrayList<>();
        // The goods list was put on the intent by CreateTfAdvManageActivity and copied forward by
        // AdvPackageSelActivity's putExtras. It is reread on every tap.
        for (Goods goods : (List<Goods>) getIntent().getSerializableExtra(SelGoodsActivity.EXTRA_GOODS)) {
            ids.add(String.valueOf(goods.id));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", advPackage.id);
        // The ids go out as one string, so goods 3 and 7 give "3,7".
        map.put("goodsIds", TextUtils.join(",", ids));
        map.put("payType", payType);
        getRequestPresenter().commitAdvOrder(map, new RequestCallback<BaseEntity<AdvOrder>>() {
            @Override
            protected void onSuc(BaseEntity<AdvOrder> data) {
                AdvOrder order = data.getData();
                // Only a paid order moves on, passing its money and order number under the details
                // screen's extra keys.
                if (order.paid) {
                    startActivity(new Intent(AdvOrderCommitActivity.this, AdvOrderPayDetailsActivity.class)
                            .putExtra(AdvOrderPayDetailsActivity.EXTRA_MONEY, order.money)
                            .putExtra(AdvOrderPayDetailsActivity.EXTRA_ORDER_NO, order.orderNo));
                    // Finishing here means back from the details screen does not return to an
                    // order that was already placed.
                    finish();
                } else {
                    // Alipay and WeChat Pay are not part of this app: such an order stays unpaid.
                    UIUtils.showToastSafesShort("订单" + order.orderNo + "待支付：暂不支持该支付方式");
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_pay, R.id.yu_e, R.id.alipay, R.id.wxpay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_pay:
                placeOrder();
                break;
            case R.id.yu_e:
                choosePay(PAY_BALANCE);
                break;
            case R.id.alipay:
                choosePay(PAY_ALIPAY);
                break;
            case R.id.wxpay:
                choosePay(PAY_WXPAY);
                break;
        }
    }
}
