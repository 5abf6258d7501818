/*
 * Plain row of the ad list, shown per state tab with endDate as sent.
 */
package cn.com.ralrivel.model.entity;

/** An ad of the store; state 1 running, 2 ended. */
public class Adv {
    public int id;
    public String goodsName;
    public String packageName;
    public String endDate;
    public int state;
}
