/*
 * Wires the views of an AddAddressActivity to its fields and routes its clicks. The constructor
 * looks up each view by resource id in source through the Finder and stores it in a target field.
 * For the six clickable views it also keeps its own reference and attaches a listener that
 * forwards to target.onClick. unbind undoes all of this, and may be called only once per instance
 * after construction has succeeded.
 */
package cn.com.ralrivel.ui.activity.integral;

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

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is also how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener from this view after the activity's own field has been
   * cleared; the other View fields below serve the same purpose.
   */
  private View btnBackView;

  private View tvRightView;

  private View tvMoreView;

  private View tvGsView;

  private View tvHomeView;

  private View btnView;

  public AddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.intergral_toolbar = finder.findRequiredViewAsType(source, R.id.intergral_toolbar, "field 'intergral_toolbar'", Toolbar.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws, naming the description string, if the id is missing, and castView
    // then checks the type, so a layout without these views aborts binding.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // Each listener captures the final target, so one shared onClick receives every click and must
    // tell the views apart by the clicked View; the debouncing base drops repeat clicks that
    // arrive before it re-enables.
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
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gs, "field 'tv_gs' and method 'onClick'");
    target.tv_gs = finder.castView(view, R.id.tv_gs, "field 'tv_gs'", TextView.class);
    tvGsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onClick'");
    target.tv_home = finder.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three text fields get no listener, so they need no separate View field.
    target.ed_name = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_address = finder.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
    target.ed_phone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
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
    // A null target means unbind already ran; failing here stops a double unbind from reaching the
    // nulled View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.intergral_toolbar = null;
    target.tv_title = null;
    target.btn_back = null;
    target.tv_right = null;
    target.tv_more = null;
    target.tv_gs = null;
    target.tv_home = null;
    target.ed_name = null;
    target.ed_address = null;
    target.ed_phone = null;
    target.btn = null;

    // Removing listeners breaks the link from each view back to the activity held by its anonymous
    // listener.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvGsView.setOnClickListener(null);
    tvGsView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
