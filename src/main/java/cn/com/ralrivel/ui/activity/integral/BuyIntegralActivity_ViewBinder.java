/*
 * Hands ButterKnife a binder for BuyIntegralActivity: bind builds a
 * BuyIntegralActivity_ViewBinding over the given source and returns it as the Unbinder.
 */
package cn.com.ralrivel.ui.activity.integral;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyIntegralActivity_ViewBinder implements ViewBinder<BuyIntegralActivity> {
  @Override public Unbinder bind(Finder finder, BuyIntegralActivity target, Object source) {
    return new BuyIntegralActivity_ViewBinding<>(target, finder, source);
  }
}
