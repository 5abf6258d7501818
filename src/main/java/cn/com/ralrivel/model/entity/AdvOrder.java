/*
 * Answer to placing an ad order; paid decides which screen follows.
 */
package cn.com.ralrivel.model.entity;

/** A placed ad order; paid is false while the payment is still owed. */
public class AdvOrder {
    public String orderNo;
    public double money;
    public boolean paid;
}
