/*
 * Second step of creating an ad. It lists the packages fetched with an empty request. On a tap it
 * opens AdvOrderCommitActivity with the chosen package added to every extra this screen was
 * started with, chiefly the goods list. The screen stays open, so backing out of the order returns
 * here to pick again.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.ralrivel.R;
import cn.com.ralrivel.model.entity.AdvPackage;
import cn.com.ralrivel.model.entity.BaseEntity;
import tools.activity.DataBaseActivity;

/**
 * Lists the ad packages; the tapped one goes on to the order, with the goods handed on.
 */
public class AdvPackageSelActivity extends DataBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Key under which AdvOrderCommitActivity reads the Serializable AdvPackage.
     */
    static final String EXTRA_PACKAGE = "package";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView_list;
    @BindView(R.id.intergral_toolbar)
    Toolbar intergral_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;

    private BaseQuickAdapter<AdvPackage, BaseViewHolder> adapter;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_list);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        tv_title.setText(R.string.adv_package);
        adapter = new BaseQuickAdapter<AdvPackage, BaseViewHolder>(R.layout.item_simple) {
            @Override
            protected void convert(BaseViewHolder helper, AdvPackage item) {
                // 30 days at 99.0 shows as "30天  ￥99.0".
                helper.setText(R.id.tv_name, item.name).setText(R.id.tv_desc, item.days + "天  ￥" + item.price);
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getRequestPresenter().getAdvPackageList(new HashMap<String, Object>(), new RequestCallback<BaseEntity<List<AdvPackage>>>() {
            @Override
            protected void onSuc(BaseEntity<List<AdvPackage>> data) {
                // Rows are replaced wholesale with the server's list; only the success callback
                // touches them.
                adapter.replaceData(data.getData());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // putExtras(getIntent()) copies all incoming extras first, then the package goes in under
        // its own key. Without the copy, the order screen would have no goods to send.
        startActivity(new Intent(this, AdvOrderCommitActivity.class)
                .putExtras(getIntent())
                .putExtra(EXTRA_PACKAGE, (AdvPackage) adapter.getItem(position)));
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
