/*
 * Base activity that fixes the order of screen setup in onCreate and hands out one lazily built
 * RequestPresenter per activity instance. Subclasses supply only the content view and may override
 * the two empty hooks, which run after the view is set.
 */
package tools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.base.retrofit.RequestPresenter;
import com.base.utils.UIUtils;

/** Every screen: getContentLayout() as content, then initView(), then initData(). */
public abstract class DataBaseActivity extends AppCompatActivity {

    private RequestPresenter requestPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before getContentLayout(), so a subclass's layout building already comes after
        // UIUtils.init.
        UIUtils.init(getApplicationContext());
        setContentView(getContentLayout());
        initView();
        initData();
    }

    protected abstract View getContentLayout();

    protected void initView() {
    }

    protected void initData() {
    }

    protected View getLayoutView(int layoutId) {
        // Inflating with a null parent drops the root element's layout attributes, because no
        // parent supplies layout params.
        return getLayoutInflater().inflate(layoutId, null);
    }

    public Activity getBaseActivity() {
        return this;
    }

    public RequestPresenter getRequestPresenter() {
        if (requestPresenter == null) {
            requestPresenter = new RequestPresenter();
        }
        return requestPresenter;
    }
}
