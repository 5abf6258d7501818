/*
 * Plain data holder that pairs a points amount with its price and id.
 */
package cn.com.ralrivel.model.entity;

/** A points package for sale. */
public class IntegralPackage {
    public int id;
    public int points;
    public double price;
}
