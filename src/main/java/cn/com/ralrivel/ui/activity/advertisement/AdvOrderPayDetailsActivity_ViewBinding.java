/*
 * Binds the pay-details screen's views into AdvOrderPayDetailsActivity and releases them again.
 * The constructor fetches seven required views from source through the Finder and assigns them to
 * the activity's fields. For btn_back, btn_left and btn_right it also keeps a private reference
 * and sets a debouncing listener forwarding to onClick. unbind nulls those fields, detaches the
 * three listeners through the private references, then clears target so a repeated unbind throws.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.com.ralrivel.R;

public class AdvOrderPayDetailsActivity_ViewBinding<T extends AdvOrderPayDetailsActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View btnLeftView;

  private View btnRightView;

  public AdvOrderPayDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.intergral_toolbar = finder.findRequiredViewAsType(source, R.id.intergral_toolbar, "field 'intergral_toolbar'", Toolbar.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView and castView are split so the untyped view can be both cast into the field
    // and remembered for unbind; either call fails if the id is missing or the type differs.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_left and btn_right share onClick with btn_back, so the activity has to branch on the
    // clicked view to know which button was pressed.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClick'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_orderNo = finder.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here keeps the code below from
    // dereferencing the listener references, which were nulled by that earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.intergral_toolbar = null;
    target.tv_title = null;
    target.btn_back = null;
    target.btn_left = null;
    target.btn_right = null;
    target.tv_money = null;
    target.tv_orderNo = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    this.target = null;
  }
}
