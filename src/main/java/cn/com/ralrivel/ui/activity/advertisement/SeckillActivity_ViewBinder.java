/*
 * Lets ButterKnife bind SeckillActivity by constructing its binding, which wires views immediately
 * and serves as the Unbinder.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeckillActivity_ViewBinder implements ViewBinder<SeckillActivity> {
  @Override
  public Unbinder bind(Finder finder, SeckillActivity target, Object source) {
    return new SeckillActivity_ViewBinding<>(target, finder, source);
  }
}
