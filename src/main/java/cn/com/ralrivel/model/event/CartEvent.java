/*
 * Immutable message that carries one cart bean; posting it updates CartModel by that bean's spec
 * id and quantity.
 */
package cn.com.ralrivel.model.event;

import cn.com.ralrivel.model.sqlBean.CartGoodsBean;

public class CartEvent {

    private final CartGoodsBean bean;

    public CartEvent(CartGoodsBean bean) {
        this.bean = bean;
    }

    public CartGoodsBean getBean() {
        return bean;
    }
}
