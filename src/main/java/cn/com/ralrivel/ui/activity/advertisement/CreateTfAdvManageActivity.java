/*
 * First step of creating an ad. Goods are gathered one at a time: each tap on the title row opens
 * SelGoodsActivity for a result, and the returned goods is appended to the list. The agreement
 * icon toggles agreed. The submit button goes on to AdvPackageSelActivity with the goods list only
 * when the list is non-empty and agreed is set. The top-right text opens ad management.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.ralrivel.R;
import cn.com.ralrivel.model.entity.Goods;
import tools.activity.DataBaseActivity;
import tools.extend.MyRecyclerViews;

/** Creates an ad: goods chosen one at a time and the ticked agreement lead on to a package. */
public class CreateTfAdvManageActivity extends DataBaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the goods picker's answer.
     */
    static final int REQUEST_GOODS = 1;

    @BindView(R.id.intergral_toolbar)
    Toolbar intergral_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerview)
    MyRecyclerViews recyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.post_ok)
    Button post_ok;
    @BindView(R.id.tv_wz)
    TextView tv_wz;
    @BindView(R.id.iv_sel)
    ImageView iv_sel;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    private BaseQuickAdapter<Goods, BaseViewHolder> goodsAdapter;
    /**
     * Starts false on every new screen; only the iv_sel tap changes it, and post_ok checks it.
     */
    boolean agreed;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_create_tf_adv_manage);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        tv_title.setText(R.string.adv_create);
        tv_right.setText(R.string.adv_manage);
        goodsAdapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_simple) {
            @Override
            protected void convert(BaseViewHolder helper, Goods item) {
                helper.setText(R.id.tv_name, item.name).setText(R.id.tv_desc, "￥" + item.price);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker by back sets no result, so resultCode is RESULT_CANCELED and the list
        // stays as it was.
        if (requestCode == REQUEST_GOODS && resultCode == RESULT_OK) {
            // A new list of the old rows plus the picked goods replaces the data, so picking the
            // same goods twice gives two rows.
            ArrayList<Goods> goods = new ArrayList<>(goodsAdapter.getData());
            goods.add((Goods) data.getSerializableExtra(SelGoodsActivity.EXTRA_GOODS));
            goodsAdapter.replaceData(goods);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_right, R.id.rl_title, R.id.post_ok, R.id.iv_sel, R.id.tv_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, MarketingManageMentActivity.class));
                break;
            case R.id.rl_title:
                startActivityForResult(new Intent(this, SelGoodsActivity.class), REQUEST_GOODS);
                break;
            case R.id.iv_sel:
                agreed = !agreed;
                iv_sel.setImageResource(agreed ? R.drawable.ic_checked : R.drawable.ic_unchecked);
                break;
            case R.id.tv_agreement:
                // The positive button has no listener, so it only dismisses the dialog; reading
                // the agreement does not tick it.
                new AlertDialog.Builder(this).setTitle(R.string.adv_agreement_title)
                        .setMessage(R.string.adv_agreement).setPositiveButton("确定", null).show();
                break;
            case R.id.post_ok:
                // The checks run in order, so with no goods the goods toast shows even when the
                // agreement is unticked.
                if (goodsAdapter.getData().isEmpty()) {
                    UIUtils.showToastSafesShort("请选择投放商品");
                } else if (!agreed) {
                    UIUtils.showToastSafesShort("请阅读并同意广告投放协议");
                } else {
                    // A fresh ArrayList is Serializable, so the whole list travels as one extra,
                    // and the package screen passes it on unchanged.
                    startActivity(new Intent(this, AdvPackageSelActivity.class)
                            .putExtra(SelGoodsActivity.EXTRA_GOODS, new ArrayList<>(goodsAdapter.getData())));
                }
                break;
        }
    }
}
