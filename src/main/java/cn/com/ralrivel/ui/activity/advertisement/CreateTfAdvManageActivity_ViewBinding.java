/*
 * Binds this screen's views into CreateTfAdvManageActivity and releases them. The constructor
 * resolves ten required views from source through the Finder and stores them in the activity's
 * fields. Six of them, btn_back, tv_right, rl_title, post_ok, iv_sel and tv_agreement, also get a
 * debouncing listener forwarding to the same onClick, and a private reference is kept for each.
 * unbind nulls the ten fields, detaches the six listeners through those references, then drops
 * target, so it may run only once per binding.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.com.ralrivel.R;

import tools.extend.MyRecyclerViews;

public class CreateTfAdvManageActivity_ViewBinding<T extends CreateTfAdvManageActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field mirrors one clickable view so unbind can still clear its listener
   * after the matching activity field is nulled.
   */
  private View btnBackView;

  private View tvRightView;

  private View rlTitleView;

  private View postOkView;

  private View ivSelView;

  private View tvAgreementView;

  public CreateTfAdvManageActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The view at id recyclerview must be a MyRecyclerViews; any other type is rejected with an
    // error naming field 'recyclerView'.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", MyRecyclerViews.class);
    // rl_title is a RelativeLayout used as a click target; its clicks reach the same onClick as
    // the other five, so onClick must distinguish it, for example by id.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title' and method 'onClick'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.post_ok, "field 'post_ok' and method 'onClick'");
    target.post_ok = finder.castView(view, R.id.post_ok, "field 'post_ok'", Button.class);
    postOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_wz = finder.findRequiredViewAsType(source, R.id.tv_wz, "field 'tv_wz'", TextView.class);
    // iv_sel and tv_agreement are bound last; if either id is absent the constructor throws after
    // the earlier fields and listeners have already been set.
    view = finder.findRequiredView(source, R.id.iv_sel, "field 'iv_sel' and method 'onClick'");
    target.iv_sel = finder.castView(view, R.id.iv_sel, "field 'iv_sel'", ImageView.class);
    ivSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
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
    // A null target means this binding was already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.intergral_toolbar = null;
    target.tv_title = null;
    target.btn_back = null;
    target.tv_right = null;
    target.recyclerView = null;
    target.rl_title = null;
    target.post_ok = null;
    target.tv_wz = null;
    target.iv_sel = null;
    target.tv_agreement = null;

    // Listener clearing comes after field nulling and uses the private references; each cleared
    // listener releases its captured target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    postOkView.setOnClickListener(null);
    postOkView = null;
    ivSelView.setOnClickListener(null);
    ivSelView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    this.target = null;
  }
}
