/*
 * Lists the points packages from the server and lets the user pick one and enter or pick a phone
 * number, then posts the phone and the package id to the buy call. The chosen index is kept in
 * selected and applied when rows bind, so a tap only changes the index and redraws the list. The
 * contact picker's result just fills the phone field. buy checks the number's form before it
 * checks the package choice.
 */
package cn.com.ralrivel.ui.activity.integral;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.retrofit.RequestCallback;
import com.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.ralrivel.R;
import cn.com.ralrivel.model.entity.BaseEntity;
import cn.com.ralrivel.model.entity.IntegralPackage;
import tools.activity.DataBaseActivity;

/**
 * Buys a points package for a phone number, typed or picked from the contacts.
 */
public class BuyIntegralActivity extends DataBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Matched in onActivityResult, so only the contact pick's result is read.
     */
    static final int REQUEST_CONTACT = 1;

    @BindView(R.id.intergral_toolbar)
    Toolbar intergral_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.integral_list)
    RecyclerView integral_list;
    @BindView(R.id.tv_txl)
    ImageView tv_txl;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_err)
    TextView tv_err;
    @BindView(R.id.btn)
    Button btn;

    private BaseQuickAdapter<IntegralPackage, BaseViewHolder> adapter;
    /**
     * Adapter position of the chosen package. -1 means none is chosen, and buy refuses to send
     * until a row is tapped.
     */
    int selected = -1;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_buy_integral);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        tv_title.setText(R.string.buy_integral);
        tv_right.setText(R.string.integral_rules_title);
        adapter = new BaseQuickAdapter<IntegralPackage, BaseViewHolder>(R.layout.item_simple) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralPackage item) {
                // Each row shows the package's points with a suffix and its price behind a
                // currency sign.
                helper.setText(R.id.tv_name, item.points + "积分").setText(R.id.tv_desc, "￥" + item.price);
                // The selection is worked out again from selected on every bind, which is why
                // onItemClick refreshes all rows instead of toggling one view.
                helper.itemView.setSelected(helper.getAdapterPosition() == selected);
            }
        };
        adapter.setOnItemClickListener(this);
        integral_list.setLayoutManager(new LinearLayoutManager(this));
        integral_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getRequestPresenter().getIntegralPackageList(new HashMap<String, Object>(), new RequestCallback<BaseEntity<List<IntegralPackage>>>() {
            @Override
            protected void onSuc(BaseEntity<List<IntegralPackage>> data) {
                // The server's list replaces any rows; selected is not reset here.
                adapter.replaceData(data.getData());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selected = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and an empty result.
        if (requestCode != REQUEST_CONTACT || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The projection asks only for the number, so it is column 0 of the first row.
        Cursor cursor = getContentResolver().query(data.getData(),
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Every non-digit is removed, so "012-3456-7890" becomes "01234567890". A leading
                // country code stays in and then fails the 11-digit check in buy.
                ed_phone.setText(cursor.getString(0).replaceAll("[^0-9]", ""));
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
    }

    private void buy() {
        String phone = ed_phone.getText().toString().trim();
        // Exactly eleven digits and nothing else; shorter, longer or spaced input shows the inline
        // error instead of a toast.
        if (!phone.matches("\\d{11}")) {
            tv_err.setText("请输入11位手机号");
            tv_err.setVisibility(View.VISIBLE);
            return;
        }
        // The error is hidden as soon as the number passes, even if the package check below then
        // stops the purchase.
        tv_err.setVisibility(View.GONE);
        if (selected < 0) {
            UIUtils.showToastSafesShort("请选择积分套餐");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // selected is an adapter position, so it indexes the current data directly.
        map.put("packageId", adapter.getItem(selected).id);
        getRequestPresenter().buyIntegral(map, new RequestCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuc(BaseEntity<Object> data) {
                // Success only shows a toast; the screen stays open with its inputs.
                UIUtils.showToastSafesShort("购买成功");
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_right, R.id.tv_txl, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                new AlertDialog.Builder(this).setTitle(R.string.integral_rules_title)
                        .setMessage(R.string.integral_rules).setPositiveButton("确定", null).show();
                break;
            case R.id.tv_txl:
                // A pick from the phone-number content URI returns the URI of one phone row, which
                // is what the query in onActivityResult expects.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
                break;
            case R.id.btn:
                buy();
                break;
        }
    }
}
