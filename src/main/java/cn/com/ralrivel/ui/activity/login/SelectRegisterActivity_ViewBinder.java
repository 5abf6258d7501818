/*
 * Lets ButterKnife bind a SelectRegisterActivity by passing the finder, the target and the source
 * to its binding class, whose constructor does the view lookups.
 */
package cn.com.ralrivel.ui.activity.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Each bind call builds a new binding; keep the Unbinder to release it.
 */
public final class SelectRegisterActivity_ViewBinder implements ViewBinder<SelectRegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectRegisterActivity target, Object source) {
    return new SelectRegisterActivity_ViewBinding<>(target, finder, source);
  }
}
