/*
 * Shows a paid ad order's money and number from the extras AdvOrderCommitActivity sets, then
 * either closes or goes on to ad management.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.ralrivel.R;
import tools.activity.DataBaseActivity;

/**
 * A paid order: its money and order number.
 */
public class AdvOrderPayDetailsActivity extends DataBaseActivity {

    /**
     * Keys shared with AdvOrderCommitActivity's putExtra calls; renaming either side breaks the
     * hand-off.
     */
    static final String EXTRA_MONEY = "money", EXTRA_ORDER_NO = "orderNo";

    @BindView(R.id.intergral_toolbar)
    Toolbar intergral_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_adv_order_pay_details);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        tv_title.setText(R.string.pay_details);
        // Falls back to 0 when the extra is absent, which reads "￥0.0"; a missing order number
        // concatenates as "null".
        tv_money.setText("￥" + getIntent().getDoubleExtra(EXTRA_MONEY, 0));
        tv_orderNo.setText("订单号：" + getIntent().getStringExtra(EXTRA_ORDER_NO));
    }

    @OnClick({R.id.btn_back, R.id.btn_left, R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // Finishing after the start takes this screen off the back stack, so back from
                // management does not land here.
                startActivity(new Intent(this, MarketingManageMentActivity.class));
                finish();
                break;
        }
    }
}
