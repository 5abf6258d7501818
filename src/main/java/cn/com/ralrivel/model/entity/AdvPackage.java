/*
 * Serializable, so a chosen package can travel as an Intent extra between the order screens.
 */
package cn.com.ralrivel.model.entity;

import java.io.Serializable;

/** An advertising package: how many days an ad runs, for what price. */
public class AdvPackage implements Serializable {
    public int id;
    public String name;
    public int days;
    public double price;
}
