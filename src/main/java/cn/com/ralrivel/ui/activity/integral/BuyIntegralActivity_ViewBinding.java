/*
 * Connects a BuyIntegralActivity to its views and click handling. The constructor resolves ten
 * views by id from source into target fields. Four of them (btn_back, tv_right, tv_txl and btn)
 * also get listeners that forward every click to target.onClick, and their Views are kept in
 * private fields. unbind clears the target fields, detaches those four listeners and forgets the
 * target, so it may run only once.
 */
package cn.com.ralrivel.ui.activity.integral;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.com.ralrivel.R;

public class BuyIntegralActivity_ViewBinding<T extends BuyIntegralActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View tvRightView;

  /**
   * Keeps the tv_txl view, bound as an ImageView, so unbind can remove its listener.
   */
  private View tvTxlView;

  private View btnView;

  public BuyIntegralActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.intergral_toolbar = finder.findRequiredViewAsType(source, R.id.intergral_toolbar, "field 'intergral_toolbar'", Toolbar.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.integral_list = finder.findRequiredViewAsType(source, R.id.integral_list, "field 'integral_list'", RecyclerView.class);
    // tv_txl is cast to ImageView, so the layout must hold an ImageView or subclass at this id or
    // castView throws.
    view = finder.findRequiredView(source, R.id.tv_txl, "field 'tv_txl' and method 'onClick'");
    target.tv_txl = finder.castView(view, R.id.tv_txl, "field 'tv_txl'", ImageView.class);
    tvTxlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ed_phone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    // iv_right and tv_err are bound without listeners, so unbind only nulls their fields.
    target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_err = finder.findRequiredViewAsType(source, R.id.tv_err, "field 'tv_err'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // Like the other three listeners, this one sends btn clicks to the same onClick, which gets
    // the clicked View to decide what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked first so a repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.intergral_toolbar = null;
    target.tv_title = null;
    target.btn_back = null;
    target.tv_right = null;
    target.integral_list = null;
    target.tv_txl = null;
    target.ed_phone = null;
    target.iv_right = null;
    target.tv_err = null;
    target.btn = null;

    // Listener removal runs after the target fields are nulled but uses this binding's own View
    // references, which is why they are kept.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTxlView.setOnClickListener(null);
    tvTxlView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
