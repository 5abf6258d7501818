/*
 * Read-only view of one spec: every field has a getter, and there is no setter or constructor that
 * assigns them. CartGoodsBean has matching setters for the level 2 and 3 values and units,
 * levelType, avgUnit and stock.
 */
package cn.com.ralrivel.model.entity;

/**
 * A sellable spec of a product: price, stock and its units (level 1 holds level 2 holds level 3).
 */
public class GoodsSpecification {

    /**
     * The id by which CartModel and CartGoodsBean key a cart line.
     */
    private int specId;
    private int productId;
    private double price;
    private String level1Unit;
    private int level2Value;
    private String level2Unit;
    private int level3Value;
    private String level3Unit;
    private int levelType;
    private String avgUnit;
    private int stock;

    public int getSpecId() {
        return specId;
    }

    public int getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    public String getLevel1Unit() {
        return level1Unit;
    }

    public int getLevel2Value() {
        return level2Value;
    }

    public String getLevel2Unit() {
        return level2Unit;
    }

    public int getLevel3Value() {
        return level3Value;
    }

    public String getLevel3Unit() {
        return level3Unit;
    }

    public int getLevelType() {
        return levelType;
    }

    public String getAvgUnit() {
        return avgUnit;
    }

    public int getStock() {
        return stock;
    }
}
