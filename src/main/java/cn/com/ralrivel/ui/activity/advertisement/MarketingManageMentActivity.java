/*
 * Shows the store's ads in two tabs, one per state. Each page is a RecyclerView that the
 * ViewPager's adapter builds on demand. Building a page starts its own getAdvList request with
 * that page's state and fills the page's adapter when it succeeds, so a page the ViewPager
 * destroys and rebuilds is fetched again. Tab labels come from the adapter's page titles through
 * setupWithViewPager.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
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
import cn.com.ralrivel.model.entity.Adv;
import cn.com.ralrivel.model.entity.BaseEntity;
import tools.activity.DataBaseActivity;

/**
 * The store's ads, one tab per state: running (1) and ended (2).
 */
public class MarketingManageMentActivity extends DataBaseActivity {

    @BindView(R.id.intergral_toolbar)
    Toolbar intergral_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Parallel to TITLES: index i pairs state STATES[i] with tab label TITLES[i], so a new state
     * needs a title at the same index.
     */
    final int[] STATES = {1, 2};
    final int[] TITLES = {R.string.adv_running, R.string.adv_ended};

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_marketing_management);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        tv_title.setText(R.string.adv_manage);
        tv_right.setText(R.string.adv_create);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return STATES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each call makes a new page, adapter and request; nothing is cached between
                // instantiations.
                RecyclerView page = new RecyclerView(container.getContext());
                page.setLayoutManager(new LinearLayoutManager(container.getContext()));
                loadAds(page, STATES[position]);
                // Added to the container before it is returned, and destroyItem removes that same
                // view.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Builds one tab per page from getPageTitle, so the number of tabs follows STATES.length.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The adapter is attached empty before the request, so the page shows nothing until a
     * successful answer fills it.
     */
    private void loadAds(RecyclerView page, int state) {
        final BaseQuickAdapter<Adv, BaseViewHolder> adapter = new BaseQuickAdapter<Adv, BaseViewHolder>(R.layout.item_simple) {
            @Override
            protected void convert(BaseViewHolder helper, Adv item) {
                helper.setText(R.id.tv_name, item.goodsName)
                        .setText(R.id.tv_desc, item.packageName + "  至 " + item.endDate);
            }
        };
        page.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        getRequestPresenter().getAdvList(map, new RequestCallback<BaseEntity<List<Adv>>>() {
            @Override
            protected void onSuc(BaseEntity<List<Adv>> data) {
                adapter.replaceData(data.getData());
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // Not finished, so this screen and the create screen can stack on each other
                // through their top-right links.
                startActivity(new Intent(this, CreateTfAdvManageActivity.class));
                break;
        }
    }
}
