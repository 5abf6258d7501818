/*
 * Fills the goods-selection activity's view fields from the source view and wires its back button
 * to the activity's onClick. The constructor does every lookup at once, so one bad id fails the
 * whole bind. unbind reverses each step and drops the activity, so it may run only once.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.com.ralrivel.R;

/**
 * Binds the goods-selection screen; only the back button has a click handler.
 */
public class SelGoodsActivity_ViewBinding<T extends SelGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can take the click listener off the same view.
   */
  private View btnBackView;

  /**
   * Any missing id or mismatched widget type throws here, naming the field in the message.
   */
  public SelGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.intergral_toolbar = finder.findRequiredViewAsType(source, R.id.intergral_toolbar, "field 'intergral_toolbar'", Toolbar.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up untyped first because this one view is both cast into the field and given the
    // listener; the message names both uses.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // Each click the debouncing listener accepts goes on to target.onClick, with the clicked view.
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

    target.recyclerview = null;
    target.intergral_toolbar = null;
    target.tv_title = null;
    target.btn_back = null;

    // Removes the listener's captured reference to the activity. A second unbind fails earlier, at
    // the null check.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
