/*
 * Opened with a product id, it asks the server for that product and fills the name, price and
 * image views from the answer. Nothing is filled in until the request succeeds.
 */
package cn.com.ralrivel.ui.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.glide.ImageLoaderUtils;
import com.base.retrofit.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import cn.com.ralrivel.R;
import cn.com.ralrivel.model.entity.BaseEntity;
import cn.com.ralrivel.model.entity.Goods;
import tools.activity.DataBaseActivity;

/**
 * Shows one product's name, price and image, as the server has them.
 */
public class GoodsDetailActivity extends DataBaseActivity {

    private static final String EXTRA_ID = "id";

    /**
     * The only way in that sets the id extra; without it, getIntExtra falls back to 0 and the
     * request goes out with id 0.
     */
    public static void startActivity(Context context, int id) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra(EXTRA_ID, id));
    }

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_goods_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra(EXTRA_ID, 0));
        getRequestPresenter().getGoodsDetail(map, new RequestCallback<BaseEntity<Goods>>() {
            @Override
            protected void onSuc(BaseEntity<Goods> data) {
                // The views are looked up when the answer arrives rather than bound in advance,
                // and a failed request leaves them as the layout has them. The price shows behind
                // a currency sign, so 12.5 reads ￥12.5.
                Goods goods = data.getData();
                ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.name);
                ((TextView) findViewById(R.id.tv_goods_price)).setText("￥" + goods.price);
                ImageLoaderUtils.loadImage((ImageView) findViewById(R.id.iv_goods_image), goods.image);
            }
        });
    }
}
