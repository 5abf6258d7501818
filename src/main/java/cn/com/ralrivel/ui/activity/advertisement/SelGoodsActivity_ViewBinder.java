/*
 * Lets ButterKnife bind SelGoodsActivity by constructing its binding, which is returned as the
 * Unbinder for later release.
 */
package cn.com.ralrivel.ui.activity.advertisement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelGoodsActivity_ViewBinder implements ViewBinder<SelGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, SelGoodsActivity target, Object source) {
    return new SelGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
