/*
 * Collects a receiver name, a detailed address and a phone number, plus a label picked from three
 * text views, and posts them with the cached site to the address-add call. Validation runs in
 * field order and stops at the first empty field with a toast. On an accepted answer the screen
 * reports RESULT_OK and closes; on any failure it stays open with the input kept.
 */
package cn.com.ralrivel.ui.activity.integral;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.retrofit.RequestCallback;
import com.base.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.ralrivel.R;
import cn.com.ralrivel.common.PublicCache;
import cn.com.ralrivel.model.entity.BaseEntity;
import tools.activity.DataBaseActivity;

/**
 * Adds a delivery address with its label (home, company or other) and finishes with RESULT_OK
 * once the server has stored it.
 */
public class AddAddressActivity extends DataBaseActivity {

    @BindView(R.id.intergral_toolbar)
    Toolbar intergral_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_gs)
    TextView tv_gs;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_address)
    EditText ed_address;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.btn)
    Button btn;

    /**
     * The label view that is currently selected; its text, not an id, is what gets sent. initView
     * sets it, so it is never null by the time save runs.
     */
    private TextView label;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_add_address);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        tv_title.setText(R.string.add_address);
        tv_right.setText(R.string.save);
        pickLabel(tv_home);
    }

    /**
     * Leaves exactly one of the three label views selected, the picked one; picking tv_gs, for
     * example, clears tv_home and tv_more.
     */
    private void pickLabel(TextView picked) {
        tv_home.setSelected(picked == tv_home);
        tv_gs.setSelected(picked == tv_gs);
        tv_more.setSelected(picked == tv_more);
        label = picked;
    }

    private void save() {
        // Trimmed, so input made only of spaces counts as empty in the checks below.
        String name = ed_name.getText().toString().trim();
        String address = ed_address.getText().toString().trim();
        String phone = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            UIUtils.showToastSafesShort("请填写收货人");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            UIUtils.showToastSafesShort("请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToastSafesShort("请填写手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("site", PublicCache.site);
        map.put("name", name);
        map.put("address", address);
        map.put("phone", phone);
        // The label is sent as the text the picked view shows.
        map.put("label", label.getText().toString());
        // onSuc runs only when RequestCallback accepts the answer; failures show their own toast
        // and leave the form as it is.
        getRequestPresenter().addAddress(map, new RequestCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuc(BaseEntity<Object> data) {
                UIUtils.showToastSafesShort("地址保存成功");
                // The result is set before finish so that the caller's onActivityResult sees
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_right, R.id.tv_more, R.id.tv_gs, R.id.tv_home, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_home:
            case R.id.tv_gs:
            case R.id.tv_more:
                pickLabel((TextView) v);
                break;
            case R.id.tv_right:
            // The save text in the title bar and the bottom button both submit.
            case R.id.btn:
                save();
                break;
        }
    }
}
