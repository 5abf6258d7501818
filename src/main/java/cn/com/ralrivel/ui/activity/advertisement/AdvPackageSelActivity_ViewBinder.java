/*
 * Lets ButterKnife bind AdvPackageSelActivity by constructing its binding, which wires views at
 * once and is returned as the Unbinder.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvPackageSelActivity_ViewBinder implements ViewBinder<AdvPackageSelActivity> {
  @Override
  public Unbinder bind(Finder finder, AdvPackageSelActivity target, Object source) {
    return new AdvPackageSelActivity_ViewBinding<>(target, finder, source);
  }
}
