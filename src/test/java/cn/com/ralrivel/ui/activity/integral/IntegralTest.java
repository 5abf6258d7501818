/*
 * Robolectric tests for two screens backed by the test server. They cover AddAddressActivity's
 * label choice and field checks, and BuyIntegralActivity's phone check, contact pick and package
 * purchase. Each test drives the views directly and confirms results through toasts, finishing
 * state and the records in server.data().
 */
package cn.com.ralrivel.ui.activity.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import cn.com.ralrivel.AppTestBase;

public class IntegralTest extends AppTestBase {

    @Test
    public void addAddressPicksALabelAndSavesACompleteAddress() throws Exception {
        final AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // The home label starts selected, and picking another clears the rest, so exactly one
        // label is selected.
        assertTrue(activity.tv_home.isSelected());
        click(activity.tv_gs);
        assertTrue(activity.tv_gs.isSelected() && !activity.tv_home.isSelected() && !activity.tv_more.isSelected());
        // Fields are checked in order, name then address then phone, and only the first missing
        // one is reported. tv_right runs the same checks as btn.
        click(activity.btn);
        assertEquals("请填写收货人", toast());
        activity.ed_name.setText("张三");
        click(activity.btn);
        assertEquals("请填写详细地址", toast());
        activity.ed_address.setText("人民路1号");
        click(activity.tv_right);
        assertEquals("请填写手机号", toast());
        activity.ed_phone.setText("13800138000");
        click(activity.tv_right);
        waitFor(activity::isFinishing);
        assertEquals("地址保存成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The saved record keeps the selected label's text and gets id 1 as the server's first
        // address.
        assertEquals("{\"name\":\"张三\",\"address\":\"人民路1号\",\"phone\":\"13800138000\",\"label\":\"公司\",\"id\":1}",
                server.data().getAsJsonArray("addresses").get(0).toString());
    }

    @Test
    public void buyPointsForAValidPhoneAndAChosenPackage() throws Exception {
        final BuyIntegralActivity activity = Robolectric.buildActivity(BuyIntegralActivity.class).setup().get();
        waitFor(() -> activity.integral_list.getChildCount() == 2);
        // Seven digits fail the 11-digit rule, which is shown in tv_err rather than as a toast.
        activity.ed_phone.setText("1380013");
        click(activity.btn);
        assertEquals(View.VISIBLE, activity.tv_err.getVisibility());
        assertEquals("请输入11位手机号", activity.tv_err.getText().toString());

        click(activity.tv_txl);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        // The contact answer: the cursor reports a first row and returns the same spaced number
        // for any column, and close is overridden to do nothing.
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "138 0013 8000";
            }

            @Override
            public void close() {
            }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // The spaces are removed, leaving the 11 digits that pass the check.
        assertEquals("13800138000", activity.ed_phone.getText().toString());

        click(activity.btn);
        // A valid phone clears the inline error, and the next check asks for a package.
        assertEquals(View.GONE, activity.tv_err.getVisibility());
        assertEquals("请选择积分套餐", toast());
        // Selecting the second package deselects the first, and the order stored on the server
        // carries packageId "2".
        click(activity.integral_list.getChildAt(1));
        assertTrue(activity.integral_list.getChildAt(1).isSelected() && !activity.integral_list.getChildAt(0).isSelected());
        click(activity.btn);
        waitFor(() -> "购买成功".equals(toast()));
        assertEquals("2", server.data().getAsJsonArray("integralOrders").get(0).getAsJsonObject().get("packageId").getAsString());

        // tv_right opens a dialog, and btn_back finishes the screen.
        click(activity.tv_right);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(activity.btn_back);
        assertTrue(activity.isFinishing());
    }
}
