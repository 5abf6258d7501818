/*
 * Binds five views from a SelectRegisterActivity layout to that activity's fields and sends their
 * clicks to its onClick, then undoes this in unbind. The constructor finds each view by resource
 * id through the Finder, casts it into the target's field, keeps the raw view here and attaches a
 * debouncing listener. unbind clears the fields, detaches every listener and drops each reference,
 * so a second call throws.
 */
package cn.com.ralrivel.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.com.ralrivel.R;

public class SelectRegisterActivity_ViewBinding<T extends SelectRegisterActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Raw views are kept only so unbind can remove their click listeners later.
   */
  private View view2131298240;

  private View view2131297507;

  private View view2131297515;

  private View view2131297538;

  private View view2131296403;

  public SelectRegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is absent, and this text names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298240 = view;
    // All five views call the same target.onClick, which must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gr, "field 'rl_gr' and method 'onClick'");
    target.rl_gr = finder.castView(view, R.id.rl_gr, "field 'rl_gr'", RelativeLayout.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qy, "field 'rl_qy' and method 'onClick'");
    target.rl_qy = finder.castView(view, R.id.rl_qy, "field 'rl_qy'", RelativeLayout.class);
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'onClick'");
    target.rl_vip = finder.castView(view, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind would find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_right = null;
    target.rl_gr = null;
    target.rl_qy = null;
    target.rl_vip = null;
    target.btn_back = null;

    // Each anonymous listener captures target, so it is detached before the reference is dropped.
    view2131298240.setOnClickListener(null);
    view2131298240 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
