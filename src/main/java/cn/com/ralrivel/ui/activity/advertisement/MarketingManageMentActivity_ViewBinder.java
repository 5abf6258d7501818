/*
 * Lets ButterKnife bind MarketingManageMentActivity by constructing its binding, which wires views
 * at once and is returned as the caller's Unbinder.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketingManageMentActivity_ViewBinder implements ViewBinder<MarketingManageMentActivity> {
  @Override
  public Unbinder bind(Finder finder, MarketingManageMentActivity target, Object source) {
    return new MarketingManageMentActivity_ViewBinding<>(target, finder, source);
  }
}
