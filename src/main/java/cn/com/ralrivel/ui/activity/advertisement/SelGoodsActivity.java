/*
 * Goods picker started for a result. It loads the goods of the site being browsed and returns the
 * tapped one as a Serializable extra, then closes itself. Backing out returns no result.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.retrofit.RequestCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.ralrivel.R;
import cn.com.ralrivel.common.PublicCache;
import cn.com.ralrivel.model.entity.BaseEntity;
import cn.com.ralrivel.model.entity.Goods;
import tools.activity.DataBaseActivity;

/**
 * Lists the store's goods; the tapped one goes back to the caller as the result.
 */
public class SelGoodsActivity extends DataBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Shared key: here it carries one Goods, while CreateTfAdvManageActivity reuses it for the
     * whole ArrayList it passes to the package and order screens.
     */
    static final String EXTRA_GOODS = "goods";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.intergral_toolbar)
    Toolbar intergral_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;

    private BaseQuickAdapter<Goods, BaseViewHolder> adapter;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_list);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        tv_title.setText(R.string.sel_goods);
        adapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_simple) {
            @Override
            protected void convert(BaseViewHolder helper, Goods item) {
                helper.setText(R.id.tv_name, item.name).setText(R.id.tv_desc, "￥" + item.price);
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        // Uses the browsed site from PublicCache, so changing that value changes which goods are
        // listed the next time this screen opens.
        map.put("site", PublicCache.site);
        getRequestPresenter().getGoodsList(map, new RequestCallback<BaseEntity<List<Goods>>>() {
            @Override
            protected void onSuc(BaseEntity<List<Goods>> data) {
                // Rows are replaced wholesale, and only when the request succeeds.
                adapter.replaceData(data.getData());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // RESULT_OK is what CreateTfAdvManageActivity checks before it appends the goods.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_GOODS, (Goods) adapter.getItem(position)));
        finish();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Finishing without setResult leaves RESULT_CANCELED, so the caller adds nothing.
                finish();
                break;
        }
    }
}
