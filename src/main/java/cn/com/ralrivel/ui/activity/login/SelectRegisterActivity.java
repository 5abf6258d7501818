/*
 * Shows three kinds of registration and returns the tapped one to the caller as an int extra,
 * closing at once. The login text and the back button close without a choice.
 */
package cn.com.ralrivel.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.com.ralrivel.R;
import tools.activity.DataBaseActivity;

/**
 * Chooses the kind of registration; the choice goes back to the caller as the result.
 */
public class SelectRegisterActivity extends DataBaseActivity {

    public static final String EXTRA_REGISTER_TYPE = "registerType";
    /**
     * These are the only values ever put under EXTRA_REGISTER_TYPE, so a caller that reads the
     * extra with a different default can tell when no choice was made.
     */
    public static final int TYPE_PERSONAL = 1, TYPE_ENTERPRISE = 2, TYPE_VIP = 3;

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_gr)
    RelativeLayout rl_gr;
    @BindView(R.id.rl_qy)
    RelativeLayout rl_qy;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.btn_back)
    ImageView btn_back;

    @Override
    protected View getContentLayout() {
        return getLayoutView(R.layout.activity_select_register);
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding comes first. The title view has no bound field, so it is looked up directly on
        // the next line.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.select_register);
        tv_right.setText(R.string.login);
    }

    private void choose(int type) {
        // setResult comes before finish so that the choice reaches the caller.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_REGISTER_TYPE, type));
        finish();
    }

    @OnClick({R.id.tv_right, R.id.rl_gr, R.id.rl_qy, R.id.rl_vip, R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_gr:
                choose(TYPE_PERSONAL);
                break;
            case R.id.rl_qy:
                choose(TYPE_ENTERPRISE);
                break;
            case R.id.rl_vip:
                choose(TYPE_VIP);
                break;
            // These call finish without setResult, so the caller gets the activity's default
            // cancelled result and no extra.
            case R.id.tv_right:
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
