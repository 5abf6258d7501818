/*
 * Shows a flash-sale screen: a horizontal list of sale time slots and, below it, the products of
 * the chosen slot, with buttons that add them to or remove them from the shopping cart. initData
 * calls getData, whose success callback stores the response in data; updateTime then picks and
 * highlights a slot, and updateProduces fills the product list from the same response. Tapping a
 * slot records it in currentPositon before reloading through getData, so the reload keeps that
 * slot selected. Quantity taps go through cartNumUpdate, which first lets countChanged check
 * login, city, stock and purchase limit and update the cart entry built by toCartGoodsBean. Only
 * after that does it change the on-screen count and the cart badge.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralrivel.R;
import cn.com.ralrivel.common.PublicCache;
import cn.com.ralrivel.model.CartModel;
import cn.com.ralrivel.model.LoginMethod;
import cn.com.ralrivel.model.entity.GoodsSpecification;
import cn.com.ralrivel.model.entity.Seckill;
import cn.com.ralrivel.model.event.CartEvent;
import cn.com.ralrivel.model.sqlBean.CartGoodsBean;
import cn.com.ralrivel.ui.activity.market.GoodsDetailActivity;

import com.base.glide.ImageLoaderUtils;
import com.base.retrofit.RequestCallback;
import com.base.utils.ClickCheckedUtil;
import com.base.utils.DateUtils;
import com.base.utils.DialogUtils;
import com.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tools.activity.DataBaseActivity;

/**
 * Both adapters register this activity as their child-click listener, so onItemChildClick tells
 * slot taps and product taps apart by the clicked view's id.
 */
public class SeckillActivity extends DataBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Badge over the cart shortcut, showing CartModel's total count; it is set at start-up and
     * refreshed after each quantity change.
     */
    @BindView(R.id.cartNum)
    TextView cartNum;
    @BindView(R.id.fl_seckill_cart)
    FrameLayout fl_seckill_cart;

    @BindView(R.id.seckill_start)
    RecyclerView seckill_start;
    @BindView(R.id.seckill_produces)
    RecyclerView seckill_produces;


    /**
     * Adapter of the horizontal time-slot list, holding Seckill.DateTime entries.
     */
    private  BaseQuickAdapter startAdapter;
    /**
     * Adapter of the vertical product list; updateProduces fills it with one status group at a
     * time.
     */
    private  BaseQuickAdapter producesAdapter;

    /**
     * Progress dialog, built on the first getData call and reused by later ones.
     */
    private DialogUtils dialogUtils=null;
    /**
     * Last successful response; updateTime and updateProduces read it, so they run only after
     * onSuc has set it.
     */
    Seckill data;
    /**
     * Product button labels for status 1, 2 and 3; onItemChildClick also checks the button text
     * against SECKILL_AFTER to ignore taps on ended items.
     */
    final String  SECKILL_BEFORE="提前预购",SECKILL_DOING="加入购物车",SECKILL_AFTER="活动已结束";
    /**
     * Time-slot status labels, chosen in convert from the slot's seckillStatus string "1", "2" or
     * "3".
     */
    final String SECKILL_TIME_BEFORE="即将开始",SECKILL_TIME_DOING="抢购进行中",SECKILL_TIME_AFTER="已结束";
    /**
     * Adapter position of the highlighted time slot; -1 means none is chosen yet, which lets
     * updateTime pick a default.
     */
    int currentPositon=-1;
    /**
     * Cart entry for the product last tapped; toCartGoodsBean reuses it while the same product is
     * tapped again, and countChanged changes its quantity.
     */
    private CartGoodsBean cartGoodsBean;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_seckill);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Negative counts are clamped to 0; when the count is 0 the whole cart shortcut is hidden.
        int cartAllCount = CartModel.getInstance().getCount();
        cartAllCount = Math.max(0,cartAllCount);
        if(cartAllCount>0){
            fl_seckill_cart.setVisibility(View.VISIBLE);
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setText(cartAllCount+"");
        }else{
            fl_seckill_cart.setVisibility(View.GONE);
        }
        // Recycled slot views keep their background, so attach, detach and convert each reset it
        // against currentPositon, keeping only the selected slot red.
        startAdapter = new BaseQuickAdapter<Seckill.DateTime, BaseViewHolder>(R.layout.item_seckill_start_time) {

            @Override
            public void onViewAttachedToWindow(BaseViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                if(currentPositon==holder.getAdapterPosition()){
                    holder.itemView.setBackgroundResource(R.color.red_seckill_item);
                }

            }

            @Override
            public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
                super.onViewDetachedFromWindow(holder);
                holder.itemView.setBackgroundResource(0);
            }

            @Override
            protected void convert(BaseViewHolder helper, Seckill.DateTime item) {
                System.out.println("~~"+getClass().getSimpleName()+".convert~~");
                System.out.println("helper = "+helper+", item = "+item);
                // Makes the whole slot a child click target, handled in onItemChildClick.
                helper.addOnClickListener(R.id.ll_seckill_time);
                // slots dated after today are marked as tomorrow
                String toDay = DateUtils.getToDay();
                // Dates are yyyy-MM-dd, so they compare as text, across months too.
                helper.setText(R.id.time,toDay.compareTo(item.date)<0?"（明）"+item.time:item.time);
                TextView state = helper.getView(R.id.state);
                // Checked on every bind, since a recycled view may still carry the highlight of
                // another position.
                if(helper.getAdapterPosition()==currentPositon){
                    helper.itemView.setBackgroundResource(R.color.red_seckill_item);
                }else {
                    helper.itemView.setBackgroundResource(0);
                }
                // A status outside "1" to "3" leaves whatever text the recycled view already had.
                switch (item.seckillStatus){
                    case "1":
                        state.setText(SECKILL_TIME_BEFORE);
                        break;
                    case "2":
                        state.setText(SECKILL_TIME_DOING);
                        break;
                    case "3":
                        state.setText(SECKILL_TIME_AFTER);
                        break;
                }
            }
        };
        startAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seckill_start.setAdapter(startAdapter);
        seckill_start.setLayoutManager(layoutManager);
        // Binds a product row using only its first spec, its first gallery image and the cart
        // entry for that spec.
        producesAdapter = new BaseQuickAdapter<Seckill.SeckillProduceStatus, BaseViewHolder>(R.layout.item_seckill_produces) {
            @Override
            protected void convert(BaseViewHolder helper, Seckill.SeckillProduceStatus item) {
                System.out.println("~~"+getClass().getSimpleName()+"producesAdapter.convert~~");
                System.out.println("helper = "+helper+", item = "+item);
                System.out.println("seckillStatus is "+item.seckillStatus);
                // Builds the unit suffix: unit "box", level-2 value 12 "bag" and level-3 value 500
                // "g" give "/box（12bag*500g）"; an empty level-2 unit leaves only "/box", and the
                // level-3 part appears only inside a level-2 bracket.
                StringBuffer unit=new StringBuffer();
                unit.append("/"+item.unit);
                if(!item.specs.get(0).getLevel2Unit().isEmpty()){
                    unit.append("（");
                    unit.append(item.specs.get(0).getLevel2Value()+item.specs.get(0).getLevel2Unit());
                    if(!item.specs.get(0).getLevel3Unit().isEmpty()){
                        unit.append("*"+item.specs.get(0).getLevel3Value()+item.specs.get(0).getLevel3Unit());
                    }
                    unit.append("）");
                }
                // The nickname is added in full-width brackets after the name, and only when it is
                // not empty.
                helper
                        .setText(R.id.seckill_name,item.name+
                                (item.nickName.isEmpty()?"":"（"+item.nickName+"）"))
                        .setText(R.id.seckill_price, "￥" + item.seckillPrice)
                        .setText(R.id.seckill_unit, unit.toString());
                // These four ids are routed to onItemChildClick.
                helper.addOnClickListener(R.id.seckill_cart_plus);
                helper.addOnClickListener(R.id.seckill_cart_minus);
                helper.addOnClickListener(R.id.seckill_url);
                helper.addOnClickListener(R.id.tv_seckill_cart);

                TextView tv_seckill_cart = helper.getView(R.id.tv_seckill_cart);
                GoodsSpecification goodsSpecification = item.getSpecs().get(0);
                // Non-null only when this spec is already in the cart; in that case the row shows
                // the quantity stepper instead of the add button.
                CartGoodsBean dataBean = CartModel.getInstance().getDataBean(goodsSpecification.getSpecId());
                switch (item.seckillStatus){
                    // Status 1, pre-purchase: the bar is full and labelled "库存100%", and the
                    // lowest price is shown over a line background as the original price.
                    case 1:
                        helper.setText(R.id.seckill_progress,"库存100%")
                                .setText(R.id.seckill_real_price,"原价：￥" +item.minPrice);
                        ((ProgressBar)helper.getView(R.id.seckill_progressbar)).setProgress(100);
                        helper.getView(R.id.ll_seckill_price).setVisibility(View.VISIBLE);
                        helper.getView(R.id.seckill_real_price).setBackgroundResource(R.drawable.bg_line_grey);
                        tv_seckill_cart.setText(SECKILL_BEFORE);
                        tv_seckill_cart.setBackgroundResource(R.drawable.seckill_gradient_orange_12);
                        if(dataBean!=null){
                            helper.getView(R.id.itme_fl_cart).setVisibility(View.GONE);
                            helper.getView(R.id.ll_seckill_num).setVisibility(View.VISIBLE);
                            helper.setText(R.id.seckill_cart_num,dataBean.getProductQty()+"");
                        }else{
                            helper.getView(R.id.itme_fl_cart).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_seckill_num).setVisibility(View.GONE);
                        }
                        break;
                    // Status 2, on sale: the original price shows only when it is set and above
                    // the sale price, so original 10 against sale 8 shows "原价：￥10", while 0 or 8
                    // hides it.
                    case 2:
                        if(item.originalPrice ==0||item.originalPrice<=item.seckillPrice){
                            helper.getView(R.id.ll_seckill_price).setVisibility(View.VISIBLE);
                            helper.getView(R.id.seckill_real_price).setVisibility(View.GONE);
                        }else {
                            helper.getView(R.id.ll_seckill_price).setVisibility(View.VISIBLE);
                            helper.getView(R.id.seckill_real_price).setVisibility(View.VISIBLE);
                            helper.setText(R.id.seckill_real_price,"原价：￥" + item.originalPrice);
                        }
                        ((ProgressBar)helper.getView(R.id.seckill_progressbar)).setProgress((int) (item.seckillRatio*100));
                        tv_seckill_cart.setText(SECKILL_DOING);
                        // A ratio of exactly 1 means sold out; the button turns grey but keeps its
                        // add-to-cart text.
                        if(item.seckillRatio==1){
                            helper.setText(R.id.seckill_progress,"商品已抢完");
                            tv_seckill_cart.setBackgroundResource(R.drawable.bg_grey_12);
                        }else {
                            helper.setText(R.id.seckill_progress,"已抢购"+(int)(item.seckillRatio*100)+"%");
                            tv_seckill_cart.setBackgroundResource(R.drawable.seckill_gradient_orange_12);
                        }
                        if(dataBean!=null){
                            helper.getView(R.id.itme_fl_cart).setVisibility(View.GONE);
                            helper.getView(R.id.ll_seckill_num).setVisibility(View.VISIBLE);
                            helper.setText(R.id.seckill_cart_num,dataBean.getProductQty()+"");
                        }else{
                            helper.getView(R.id.itme_fl_cart).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_seckill_num).setVisibility(View.GONE);
                        }
                        break;
                    // Status 3, ended: the sale price block is hidden and the lowest price with
                    // its unit takes its place without the line background; the add button shows
                    // and the stepper is hidden whatever the cart holds.
                    case 3:
                        helper.setText(R.id.seckill_progress,"已抢购" + (int)(item.seckillRatio*100)+"%")
                                .setText(R.id.seckill_real_price,item.minPrice +unit.toString());
                        helper.getView(R.id.ll_seckill_price).setVisibility(View.GONE);
                        helper.getView(R.id.seckill_real_price).setVisibility(View.VISIBLE);
                        helper.getView(R.id.seckill_real_price).setBackgroundResource(0);
                        ((ProgressBar)helper.getView(R.id.seckill_progressbar)).setProgress((int)(item.seckillRatio*100));
                        tv_seckill_cart.setText(SECKILL_AFTER);
                        tv_seckill_cart.setBackgroundResource(R.drawable.bg_grey_12);
                        helper.getView(R.id.itme_fl_cart).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_seckill_num).setVisibility(View.GONE);
                        break;
                }

                // This image view is also the click target that opens the goods detail screen.
                ImageLoaderUtils.loadImage(helper.getView(R.id.seckill_url),item.gallery.get(0));
            }
        };
        producesAdapter.setOnItemChildClickListener(this);
        seckill_produces.setAdapter(producesAdapter);
        seckill_produces.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        super.initData();
        // Page 1 with Integer.MAX_VALUE as the page size asks for every item at once; without a
        // date the request carries only site and paging.
        getData(PublicCache.site,1, Integer.MAX_VALUE,null,null);
    }



    /**
     * Requests the flash-sale list for a site, optionally for one date and time slot; a successful
     * response replaces data and rebuilds both lists.
     */
    public void getData(int site,int pageNum,int pageSize,String date,String time) {
        Map<String, Object> map = new HashMap<>();
        map.put("site", site);
        map.put("pn", pageNum);
        map.put("ps", pageSize);
        // time is sent whenever date is given, even if time is null.
        if(date!=null){
            map.put("date", date);//日期
            map.put("time", time);//时间
        }
        // The dialog is created once and kept, so each later call only shows it again.
        if(dialogUtils==null){
            String loading = UIUtils.getString(R.string.tips_loading);
            dialogUtils = DialogUtils.getInstance(getBaseActivity()).getSingleDialog(R.layout.dialog_progress,loading).setPositiveButton("",null);
        }
        dialogUtils.show();
        // The dialog is dismissed on both paths; on failure, data and both lists keep their
        // previous content.
        getRequestPresenter().getBSeckillProductList(map, new RequestCallback<Seckill>() {
            @Override
            protected void onSuc(Seckill data) {
                System.out.println("~~"+getClass().getSimpleName()+".onSuc~~");
                System.out.println(data.getData().dateTimes.size());
                SeckillActivity.this.data = data;
                // updateTime runs before the product list and both read the data just stored; a
                // slot already set in currentPositon by a tap is kept.
                updateTime();

                updateProduces(-1);
                dialogUtils.dismiss();
            }

            @Override
            protected void onFail() {
                dialogUtils.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.fl_seckill_cart,R.id.header_back})
    public void onClick(View v){
        int id = v.getId();
        switch (id){
            case R.id.header_back:
                finish();
                break;
            case R.id.fl_seckill_cart:
                setResult(PublicCache.RESULT_CODE_SECKILL);
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        System.out.println("~~"+getClass().getSimpleName()+".onItemChildClick~~");
        System.out.println("adapter = "+adapter+", view = "+view+", position = "+position);
        System.out.println("currentPositon = "+currentPositon+", position = "+position);
        switch (view.getId()){
            case R.id.ll_seckill_time: {
                // Tapping the already selected slot does nothing, so no extra request is sent.
                if(currentPositon==position){
                    return;
                }
                // findViewHolderForAdapterPosition returns null when the old slot is not laid out
                // or currentPositon is -1; such a slot is reset by convert or the attach and
                // detach hooks once it shows again.
                if(seckill_start.findViewHolderForAdapterPosition(currentPositon)!=null){
                    seckill_start.findViewHolderForAdapterPosition(currentPositon).itemView.setBackgroundResource(0);
                    System.out.println("------currentPositon = "+currentPositon+", position = "+position);
                }
                // Set before the request, so updateTime in the callback keeps this slot rather
                // than choosing the first unended one.
                currentPositon=position;
                Seckill.DateTime item = (Seckill.DateTime) adapter.getItem(position);
                getData(PublicCache.site,1, Integer.MAX_VALUE,item.date,item.time);
                // The red background goes on the tapped view itself.
                view.setBackgroundResource(R.color.red_seckill_item);
                break;
            }
            case R.id.seckill_url: {
                Seckill.SeckillProduceStatus item = (Seckill.SeckillProduceStatus) adapter.getItem(position);
                GoodsDetailActivity.startActivity(view.getContext(),item.getEntityId());
                break;
            }
            case R.id.seckill_cart_plus:
                cartNumUpdate(adapter,view,position,true);
                break;
            case R.id.seckill_cart_minus:
                cartNumUpdate(adapter,view,position,false);
                break;
            case R.id.tv_seckill_cart:
                // Same login gate as in countChanged, checked first so the row layout is not
                // switched for a user who is not logged in.
                if(LoginMethod.notLoginChecked()){
                    if (ClickCheckedUtil.onClickChecked(2000)) {
                        UIUtils.showToastSafesShort("登录后才能购买商品哟~");
                    }
                    return;
                }
                // A ratio of 1 means sold out, matching the grey button set in convert.
                if(((Seckill.SeckillProduceStatus)adapter.getData().get(position)).getSeckillRatio()==1){
                    UIUtils.showToastSafesShort("商品已抢完");
                    return;
                }
                if(((TextView)view).getText()==SECKILL_AFTER){
                    return;
                }
                // The button sits two levels below the row root, so two getParent calls reach the
                // row. The row then switches to the stepper, and the tap counts as a plus, passing
                // the plus button so cartNumUpdate finds the count beside it.
                View itemView = (View) view.getParent().getParent();
                itemView.findViewById(R.id.itme_fl_cart).setVisibility(View.GONE);
                itemView.findViewById(R.id.ll_seckill_num).setVisibility(View.VISIBLE);
                cartNumUpdate(adapter,itemView.findViewById(R.id.seckill_cart_plus),position,true);
                break;
        }
    }

    /**
     * Changes the count by one in the row and in the badge, only after countChanged has accepted
     * the step and updated the cart; view must be the plus or minus button, whose parent holds
     * seckill_cart_num.
     */
    private void cartNumUpdate(BaseQuickAdapter adapter,View view,int position,boolean plus) {
        Seckill.SeckillProduceStatus produceStatus = (Seckill.SeckillProduceStatus)adapter.getData().get(position);
        System.out.println("produceStatus = "+produceStatus);
        System.out.println("produceStatus = "+produceStatus.specs.get(0).getProductId());
        if(!countChanged(plus,produceStatus ))return;
        // The shown number is parsed and adjusted rather than read back from the cart: "2" with
        // minus gives 1, and "0" with minus stays 0.
        TextView num = ((View)view.getParent()).findViewById(R.id.seckill_cart_num);
        String s = num.getText().toString();
        int i = plus ? Integer.valueOf(s)+1 :  Integer.valueOf(s)-1;
        i = Math.max(0,i);
        num.setText(i+"");
        // When the cart is empty only the number is hidden; the shortcut frame stays visible.
        int cartAllCount = CartModel.getInstance().getCount();
        cartAllCount = Math.max(0,cartAllCount);
        if(cartAllCount>0){
            fl_seckill_cart.setVisibility(View.VISIBLE);
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setText(cartAllCount+"");
        }else{
            cartNum.setVisibility(View.GONE);
        }
    }

    // selects the first time slot that has not ended yet
    private void updateTime(){
        // Because of the currentPositon==-1 test, only the first slot whose status is not "3" is
        // taken, and a slot already chosen by a tap is kept.
        for (int i = 0; i < data.getData().dateTimes.size(); i++) {
            if(currentPositon==-1&&!data.getData().dateTimes.get(i).seckillStatus.equals("3")){
                currentPositon=i;
            }
        }
        // If every slot has ended, the fourth slot is chosen, or the last one when there are
        // fewer; an empty list leaves -1.
        if(currentPositon==-1){
            currentPositon=Math.min(3,data.getData().dateTimes.size()-1);
        }
        startAdapter.replaceData(data.getData().dateTimes);
        // Scrolls so the chosen slot is on screen.
        seckill_start.scrollToPosition(currentPositon);
    }

    /**
     * With -1 the running group is shown first, then pre-purchase, then ended (or an empty list).
     * Items with any other status are left out, with a toast for each one.
     */
    private void updateProduces(int state) {
        //            seckillStatus 商品秒杀状态：1-已提前预购；2-可以抢购；3-抢购结束

        List<Seckill.SeckillProduceStatus> preBuys = new ArrayList<>();
        // Buckets for status 1 pre-purchase, 2 on sale and 3 ended, each keeping the response
        // order.
        List<Seckill.SeckillProduceStatus> rackets = new ArrayList<>();
        List<Seckill.SeckillProduceStatus> ends = new ArrayList<>();
        for (Seckill.SeckillProduceStatus item : data.getData().seckillProds.items) {
            switch (item.seckillStatus){
                case 1:
                    preBuys.add(item);
                    break;
                case 2:
                    rackets.add(item);
                    break;
                case 3:
                    ends.add(item);
                    break;
                default:
                    UIUtils.showToastSafesShort("操作失败");
                    break;
            }
        }

        // Values 1 to 3 show that one bucket; any other value leaves the list unchanged.
        switch (state){
            case -1:
                if(!rackets.isEmpty()){
                    producesAdapter.replaceData(rackets);
                }else if(!preBuys.isEmpty()){
                    producesAdapter.replaceData(preBuys);
                }else{
                    producesAdapter.replaceData(ends);
                }
                break;
            case 1:
                producesAdapter.replaceData(preBuys);
                break;
            case 2:
                producesAdapter.replaceData(rackets);
                break;
            case 3:
                producesAdapter.replaceData(ends);
                break;
        }

    }



    /**
     * Checks one plus or minus step for item and applies it to the cart entry; it returns false
     * when a check fails or no entry was built, and true after a step has been applied.
     */
    private boolean countChanged(boolean type, Seckill.SeckillProduceStatus item) {
        if (LoginMethod.notLoginChecked()) {
            if (ClickCheckedUtil.onClickChecked(2000)) {
                UIUtils.showToastSafesShort("登录后才能购买商品哟~");
            }
            return false;
        }

        // Refused when CartModel.addChecked fails; the toast says the goods are not in the
        // delivery address's city.
        if (!CartModel.addChecked()) {
            if (ClickCheckedUtil.onClickChecked(2000)) {
                UIUtils.showToastSafesShort("与收货地址不在同一城市，无法添加!");
            }
            return false;
        }
        // Builds or reuses cartGoodsBean; the final else covers the case where it is still null.
        toCartGoodsBean(item);


        if (cartGoodsBean != null) {
            System.out.println("getProductQty is "+cartGoodsBean.getProductQty());
            if (type) {
                System.out.println("~~~~cartGoodsBean = "+cartGoodsBean);
                int curCount = cartGoodsBean.getProductQty();
                // Stock counts against the quantity already in the cart: stock 5 with 5 in the
                // cart gives 0, so the step is refused.
                if (cartGoodsBean.getStock() - curCount <= 0) {
                    if (ClickCheckedUtil.onClickChecked(2000)) {
                        UIUtils.showToastSafesShort("店家货物售罄,欢迎下次光临");
                    }
                    return false;
                } else if ((cartGoodsBean.getTypeXg() == 1||cartGoodsBean.getTypeXg()==4||cartGoodsBean.getIsBSeckill() == 1) && cartGoodsBean.getCountXg() > 0 && (cartGoodsBean.getCountXg() - curCount) <= 0) {
                    if (ClickCheckedUtil.onClickChecked(2000)) {
                        UIUtils.showToastSafesShort("限购数量已达到");
                    }
                    return false;
                } else {


                    cartGoodsBean.setProductQty(curCount + 1);


                    // If the cart already has this spec, its entry takes the new quantity
                    // directly, and it can be the same object because toCartGoodsBean starts from
                    // the cart's entry; otherwise a CartEvent carries the new entry.
                    CartGoodsBean bean = CartModel.getInstance().getDataBean(cartGoodsBean.getSpecId());
                    if (bean != null) {
                        bean.setProductQty(cartGoodsBean.getProductQty());
                    } else {
                        EventBus.getDefault().post(new CartEvent(cartGoodsBean));
                    }

                }
            } else {
                // Minus never goes below 0, and a CartEvent is posted whether or not the cart held
                // the spec.
                cartGoodsBean.setProductQty(cartGoodsBean.getProductQty() - 1);
                if (cartGoodsBean.getProductQty() < 0) {
                    cartGoodsBean.setProductQty(0);
                }


                CartGoodsBean bean = CartModel.getInstance().getDataBean(cartGoodsBean.getSpecId());
                if (bean != null) {
                    bean.setProductQty(cartGoodsBean.getProductQty());
                    EventBus.getDefault().post(new CartEvent(bean));
                } else {

                    EventBus.getDefault().post(new CartEvent(cartGoodsBean));
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Fills cartGoodsBean from the product's first spec, starting from the cart's entry for that
     * spec when one exists and from a new one otherwise.
     */
    private void toCartGoodsBean(Seckill.SeckillProduceStatus fromGoods) {
        System.out.println("----------------produceStatus = "+fromGoods);
        // A bean already built for the same product is kept as it is, so its stock and limit stay
        // as first set while taps repeat.
        if (cartGoodsBean != null && cartGoodsBean.getProductId() == fromGoods.getEntityId()) {
            return;
        }
        GoodsSpecification goodsSpecification = fromGoods.getSpecs().get(0);
        CartGoodsBean cartGoodsBeanFromDatabase = CartModel.getInstance().getDataBean(goodsSpecification.getSpecId());
        CartGoodsBean cartGoodsBean = cartGoodsBeanFromDatabase == null ? new CartGoodsBean() : cartGoodsBeanFromDatabase;
        if (cartGoodsBeanFromDatabase == null) {
            cartGoodsBean.setSpecId(goodsSpecification.getSpecId());
            cartGoodsBean.setProductId(fromGoods.getEntityId());
            // A new entry starts at CartModel's count for this spec.
            cartGoodsBean.setProductQty(CartModel.getInstance().getCount(goodsSpecification.getSpecId()));
        }
        cartGoodsBean.setStoreId(fromGoods.getStore());
        cartGoodsBean.setPackageName(fromGoods.getPackageName());
        cartGoodsBean.setForegift(fromGoods.getForegift());
        cartGoodsBean.setProductImage(fromGoods.getImage());
        cartGoodsBean.setProductName(fromGoods.getName());
        cartGoodsBean.setNickName(fromGoods.getNickName());
        cartGoodsBean.setProductPrice(goodsSpecification.getPrice());

        cartGoodsBean.setProductUnit(goodsSpecification.getLevel1Unit());
        cartGoodsBean.setLevel2Value(goodsSpecification.getLevel2Value());
        cartGoodsBean.setLevel2Unit(goodsSpecification.getLevel2Unit());
        cartGoodsBean.setLevel3Value(goodsSpecification.getLevel3Value());
        cartGoodsBean.setLevel3Unit(goodsSpecification.getLevel3Unit());
        cartGoodsBean.setLevelType(goodsSpecification.getLevelType());
        cartGoodsBean.setAvgUnit(goodsSpecification.getAvgUnit());
        cartGoodsBean.setStock(goodsSpecification.getStock());
        cartGoodsBean.setSelected(true);
        cartGoodsBean.setIsBSeckill(fromGoods.getIsBSeckill());
        // Purchase limit: for product type 0 it is the sale stock, otherwise the allowance minus
        // what was already bought, so 5 allowed and 2 bought give 3.
        int count_xg;
        if (fromGoods.getProductType() == 0) {
            count_xg = fromGoods.getSeckillStock();
            System.out.println("true|count_xg = "+count_xg);
        } else {
            count_xg = fromGoods.getSeckillAllowPurchase()-fromGoods.getAlreadyPurchase();
            System.out.println("false|getSeckillAllowPurchase = "+fromGoods.getSeckillAllowPurchase());
            System.out.println("false|getAlreadyPurchase = "+fromGoods.getAlreadyPurchase());
            System.out.println("false|count_xg = "+count_xg);
        }
        // For flash-sale goods the allowance rule wins, whatever the product type.
        count_xg=fromGoods.getIsBSeckill()==1?fromGoods.getSeckillAllowPurchase()-fromGoods.getAlreadyPurchase():count_xg;

        cartGoodsBean.setStatus(fromGoods.getStatus());
        cartGoodsBean.setCountXg(count_xg);
        // The product type also serves as the limit type checked in countChanged.
        cartGoodsBean.setTypeXg(fromGoods.getProductType());
        cartGoodsBean.setProductType(fromGoods.getProductType());
        cartGoodsBean.setIsP(fromGoods.getIsP());
        cartGoodsBean.setCategoryId(fromGoods.getCategoryId());
        cartGoodsBean.setCommodityId(fromGoods.getCommodityId());
        // The cached entry is replaced only after all its fields are set.
        this.cartGoodsBean = cartGoodsBean;

    }
}
