/*
 * Binds SeckillActivity's two lists, cart count text and cart frame from source, and wires two
 * click targets to the activity's onClick. fl_seckill_cart is both stored in a field and
 * clickable, while header_back is clickable only. unbind nulls the four fields, detaches both
 * listeners through the private references and clears target, so it can run once.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.com.ralrivel.R;

public class SeckillActivity_ViewBinding<T extends SeckillActivity> implements Unbinder {
  protected T target;

  private View flSeckillCartView;

  private View headerBackView;

  public SeckillActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // seckill_start and seckill_produces are separate RecyclerViews with their own ids; a missing
    // id fails binding with an error naming the field.
    target.seckill_start = finder.findRequiredViewAsType(source, R.id.seckill_start, "field 'seckill_start'", RecyclerView.class);
    target.seckill_produces = finder.findRequiredViewAsType(source, R.id.seckill_produces, "field 'seckill_produces'", RecyclerView.class);
    target.cartNum = finder.findRequiredViewAsType(source, R.id.cartNum, "field 'cartNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl_seckill_cart, "field 'fl_seckill_cart' and method 'onClick'");
    target.fl_seckill_cart = finder.castView(view, R.id.fl_seckill_cart, "field 'fl_seckill_cart'", FrameLayout.class);
    flSeckillCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // header_back is fetched only for its click handler: no activity field receives it, so the
    // description names just the method, and headerBackView is the sole reference unbind can use
    // to detach it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seckill_start = null;
    target.seckill_produces = null;
    target.cartNum = null;
    target.fl_seckill_cart = null;

    // Both listeners are detached through the private references; header_back has no activity
    // field to null above.
    flSeckillCartView.setOnClickListener(null);
    flSeckillCartView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;

    this.target = null;
  }
}
