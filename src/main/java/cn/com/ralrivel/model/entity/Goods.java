/*
 * Serializable, so a single goods and ArrayLists of them can travel as Intent extras.
 */
package cn.com.ralrivel.model.entity;

import java.io.Serializable;

/** A product of the store. */
public class Goods implements Serializable {
    public int id;
    public String name;
    public double price;
    public String image;
}
