/*
 * Hands ButterKnife a binder for AddAddressActivity: bind builds an AddAddressActivity_ViewBinding
 * over the given source and returns it as the Unbinder.
 */
package cn.com.ralrivel.ui.activity.integral;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddAddressActivity_ViewBinder implements ViewBinder<AddAddressActivity> {
  @Override public Unbinder bind(Finder finder, AddAddressActivity target, Object source) {
    return new AddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
