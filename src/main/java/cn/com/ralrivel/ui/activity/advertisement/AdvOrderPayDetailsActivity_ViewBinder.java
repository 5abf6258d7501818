/*
 * Lets ButterKnife bind AdvOrderPayDetailsActivity by constructing its binding, which looks up
 * views immediately and is returned as the caller's Unbinder.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvOrderPayDetailsActivity_ViewBinder implements ViewBinder<AdvOrderPayDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, AdvOrderPayDetailsActivity target, Object source) {
    return new AdvOrderPayDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
