/*
 * Binds MarketingManageMentActivity's toolbar, title, back button, tv_right text, tab strip and
 * pager from source, and releases them on unbind. btn_back and tv_right are the two clickable
 * views. Each gets a debouncing listener calling the activity's onClick and is kept in a private
 * field, so unbind can detach it after nulling the activity's six fields.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.com.ralrivel.R;

public class MarketingManageMentActivity_ViewBinding<T extends MarketingManageMentActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View tvRightView;

  public MarketingManageMentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.intergral_toolbar = finder.findRequiredViewAsType(source, R.id.intergral_toolbar, "field 'intergral_toolbar'", Toolbar.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_right shares onClick with btn_back, so the activity must tell the two apart by the
    // clicked view.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tabLayout and viewPager are only looked up and type-checked here; nothing in this binding
    // connects them to each other.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target being null marks an unbind that already finished, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.intergral_toolbar = null;
    target.tv_title = null;
    target.btn_back = null;
    target.tv_right = null;
    target.tabLayout = null;
    target.viewPager = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
