/*
 * Lets ButterKnife bind CreateTfAdvManageActivity by constructing its binding, which looks up
 * views immediately and is returned as the Unbinder.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateTfAdvManageActivity_ViewBinder implements ViewBinder<CreateTfAdvManageActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateTfAdvManageActivity target, Object source) {
    return new CreateTfAdvManageActivity_ViewBinding<>(target, finder, source);
  }
}
