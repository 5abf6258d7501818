/*
 * Lets ButterKnife bind AdvOrderCommitActivity: bind constructs the matching binding, which wires
 * the views at once and is returned as the caller's Unbinder.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvOrderCommitActivity_ViewBinder implements ViewBinder<AdvOrderCommitActivity> {
  @Override
  public Unbinder bind(Finder finder, AdvOrderCommitActivity target, Object source) {
    return new AdvOrderCommitActivity_ViewBinding<>(target, finder, source);
  }
}
