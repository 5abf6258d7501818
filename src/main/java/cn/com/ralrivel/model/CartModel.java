/*
 * Keeps the in-memory cart as a singleton that subscribes to the default EventBus when it is first
 * created, so CartEvents posted before the first getInstance call are never seen. Each event is
 * matched by spec id. A quantity of zero or less drops that spec, an unknown spec adds the event's
 * own bean, and a known spec takes only the new quantity.
 */
package cn.com.ralrivel.model;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import cn.com.ralrivel.common.PublicCache;
import cn.com.ralrivel.model.event.CartEvent;
import cn.com.ralrivel.model.sqlBean.CartGoodsBean;

/** The cart, one bean per spec, kept from the CartEvents on the default EventBus. */
public class CartModel {

    private static CartModel instance;
    private final List<CartGoodsBean> beans = new ArrayList<>();

    /**
     * Registering here ties the subscription to the single instance, and nothing unregisters it.
     */
    private CartModel() {
        EventBus.getDefault().register(this);
    }

    public static synchronized CartModel getInstance() {
        if (instance == null) {
            instance = new CartModel();
        }
        return instance;
    }

    /** False when the delivery address is not in the city being browsed. */
    public static boolean addChecked() {
        return PublicCache.addressSite == PublicCache.site;
    }

    @Subscribe
    public void onCartEvent(CartEvent event) {
        CartGoodsBean bean = event.getBean();
        CartGoodsBean inCart = getDataBean(bean.getSpecId());
        // Quantities are absolute, not deltas: with spec 5 at 2, an event for spec 5 with 3 leaves
        // it at 3, and getCount() returns 3.
        if (bean.getProductQty() <= 0) {
            // For a spec not in the cart inCart is null and remove finds nothing, so the call
            // changes nothing.
            beans.remove(inCart);
        } else if (inCart == null) {
            beans.add(bean);
        } else {
            // Only the quantity is copied; the other fields of the first bean added for this spec
            // stay as they were.
            inCart.setProductQty(bean.getProductQty());
        }
    }

    public int getCount() {
        int count = 0;
        for (CartGoodsBean bean : beans) {
            count += bean.getProductQty();
        }
        return count;
    }

    public int getCount(int specId) {
        CartGoodsBean bean = getDataBean(specId);
        return bean == null ? 0 : bean.getProductQty();
    }

    public CartGoodsBean getDataBean(int specId) {
        for (CartGoodsBean bean : beans) {
            if (bean.getSpecId() == specId) {
                return bean;
            }
        }
        return null;
    }
}
