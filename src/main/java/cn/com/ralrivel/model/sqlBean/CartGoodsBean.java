/*
 * Holds one cart line as a mutable bean. CartModel keys lines by specId and reads productQty, and
 * when an event for a known spec arrives it replaces only that quantity. Product details, units,
 * stock and the seckill and limit fields are set one by one through setters. Most of them have no
 * getter, so only specId, productId, productQty, stock, isBSeckill, countXg and typeXg can be read
 * back.
 */
package cn.com.ralrivel.model.sqlBean;

/**
 * One spec of a product in the cart, with the quantity and the limits that apply to it.
 */
public class CartGoodsBean {

    /**
     * Key of the line in CartModel, which keeps at most one bean per specId.
     */
    private int specId;
    private int productId;
    /**
     * An absolute count. In a CartEvent, zero or less removes the line, and getCount() sums this
     * field over all lines, so 2 + 3 gives 5.
     */
    private int productQty;
    private int storeId;
    private String packageName;
    private double foregift;
    private String productImage;
    private String productName;
    private String nickName;
    private double productPrice;
    private String productUnit;
    /**
     * These unit fields match the level2, level3, levelType and avgUnit getters of
     * GoodsSpecification, so a spec can be copied over field by field.
     */
    private int level2Value;
    private String level2Unit;
    private int level3Value;
    private String level3Unit;
    private int levelType;
    private String avgUnit;
    /**
     * Set and read apart from productQty; nothing in the bean keeps the quantity within stock.
     */
    private int stock;
    /**
     * Write-only: nothing reads selected back, and CartModel does not look at it.
     */
    private boolean selected;
    private int isBSeckill;
    private int status;
    /**
     * Read back through getCountXg and getTypeXg; CartModel does not consult them when it changes
     * productQty.
     */
    private int countXg;
    private int typeXg;
    private int productType;
    private int isP;
    private int categoryId;
    private int commodityId;

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductQty() {
        return productQty;
    }

    public void setProductQty(int productQty) {
        this.productQty = productQty;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setForegift(double foregift) {
        this.foregift = foregift;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setLevel2Value(int level2Value) {
        this.level2Value = level2Value;
    }

    public void setLevel2Unit(String level2Unit) {
        this.level2Unit = level2Unit;
    }

    public void setLevel3Value(int level3Value) {
        this.level3Value = level3Value;
    }

    public void setLevel3Unit(String level3Unit) {
        this.level3Unit = level3Unit;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public void setAvgUnit(String avgUnit) {
        this.avgUnit = avgUnit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIsBSeckill() {
        return isBSeckill;
    }

    public void setIsBSeckill(int isBSeckill) {
        this.isBSeckill = isBSeckill;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCountXg() {
        return countXg;
    }

    public void setCountXg(int countXg) {
        this.countXg = countXg;
    }

    public int getTypeXg() {
        return typeXg;
    }

    public void setTypeXg(int typeXg) {
        this.typeXg = typeXg;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setIsP(int isP) {
        this.isP = isP;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }
}
