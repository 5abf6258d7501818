/*
 * Wires the order-commit screen's views into AdvOrderCommitActivity and later releases them. The
 * constructor looks up each required view id in source through the Finder and stores it in the
 * activity's field. For five clickable views it also keeps a private reference and installs a
 * debouncing listener that forwards to the activity's onClick. unbind reverses this: it nulls
 * every field it set, detaches the five listeners and finally drops target, so a second unbind
 * call fails.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.com.ralrivel.R;

import tools.extend.MyRecyclerViews;

public class AdvOrderCommitActivity_ViewBinding<T extends AdvOrderCommitActivity> implements Unbinder {
  protected T target;

  /**
   * Held here, apart from target.btn_back, so unbind can still reach the view to clear its
   * listener after the activity fields have been nulled.
   */
  private View btnBackView;

  private View tvPayView;

  private View yuEView;

  private View alipayView;

  private View wxpayView;

  public AdvOrderCommitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it untyped, then castView checks
    // its type, so one reference serves both the activity field and the listener setup.
    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
    // from source or the view is not of the given class, so the layout must contain every id
    // listed here.
    target.intergral_toolbar = finder.findRequiredViewAsType(source, R.id.intergral_toolbar, "field 'intergral_toolbar'", Toolbar.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // Every clickable view routes to the single onClick(View), so the activity must tell them
    // apart by the clicked view, for example by its id; the debouncing wrapper ignores further
    // clicks until its re-enable step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The view with id recyclerview must be a MyRecyclerViews; a plain RecyclerView at that id
    // makes the cast check fail.
    target.myRecyclerViews = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'myRecyclerViews'", MyRecyclerViews.class);
    target.yu_e_tv = finder.findRequiredViewAsType(source, R.id.yu_e_tv, "field 'yu_e_tv'", TextView.class);
    view = finder.findRequiredView(source, R.id.yu_e, "field 'yu_e' and method 'onClick'");
    target.yu_e = finder.castView(view, R.id.yu_e, "field 'yu_e'", RelativeLayout.class);
    yuEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onClick'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.wxpay, "field 'wxpay' and method 'onClick'");
    target.wxpay = finder.castView(view, R.id.wxpay, "field 'wxpay'", RelativeLayout.class);
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_y_e = finder.findRequiredViewAsType(source, R.id.iv_y_e, "field 'iv_y_e'", ImageView.class);
    target.iv_alipay = finder.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wxpay = finder.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'iv_wxpay'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind, so unbinding
    // twice throws instead of dereferencing the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so code reading these activity fields after
    // unbind sees null.
    target.intergral_toolbar = null;
    target.tv_title = null;
    target.btn_back = null;
    target.tv_pay = null;
    target.tv_money = null;
    target.myRecyclerViews = null;
    target.yu_e_tv = null;
    target.yu_e = null;
    target.alipay = null;
    target.wxpay = null;
    target.iv_y_e = null;
    target.iv_alipay = null;
    target.iv_wxpay = null;

    // Listeners are cleared through the private copies because the target fields were nulled
    // above; clearing them drops the anonymous listeners, each of which captures target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    yuEView.setOnClickListener(null);
    yuEView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;

    // Cleared last, which arms the double-unbind check at the top.
    this.target = null;
  }
}
