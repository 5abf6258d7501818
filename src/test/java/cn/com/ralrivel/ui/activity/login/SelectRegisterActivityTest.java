/*
 * Checks that SelectRegisterActivity returns the chosen registration type. The three type rows
 * finish with RESULT_OK and the matching EXTRA_REGISTER_TYPE, while tv_right and btn_back only
 * finish.
 */
package cn.com.ralrivel.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.com.ralrivel.AppTestBase;
import cn.com.ralrivel.R;

public class SelectRegisterActivityTest extends AppTestBase {

    @Test
    public void eachTypeGoesBackAsTheResultAndTheOtherButtonsFinish() {
        int[] rows = {R.id.rl_gr, R.id.rl_qy, R.id.rl_vip, R.id.tv_right, R.id.btn_back};
        int[] types = {SelectRegisterActivity.TYPE_PERSONAL, SelectRegisterActivity.TYPE_ENTERPRISE, SelectRegisterActivity.TYPE_VIP};
        for (int i = 0; i < rows.length; i++) {
            // Every click finishes the activity, so each row gets a freshly built one. Rows past
            // the three types are checked for finishing alone.
            SelectRegisterActivity activity = Robolectric.buildActivity(SelectRegisterActivity.class).setup().get();
            View row = activity.findViewById(rows[i]);
            click(row);
            assertTrue(activity.isFinishing());
            if (i < types.length) {
                assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
                assertEquals(types[i], shadowOf(activity).getResultIntent().getIntExtra(SelectRegisterActivity.EXTRA_REGISTER_TYPE, 0));
            }
        }
    }
}
