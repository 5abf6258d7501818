/*
 * Parses the seckill answer inside the BaseEntity envelope. code and msg come from the base class,
 * and data holds the list of time slots plus, under seckillProds.items, the products of one slot.
 * A slot's status is a String compared with "1" to "3", while a product's seckillStatus is an int,
 * so the two are not compared the same way. Products carry their specs as GoodsSpecification
 * entries. Only some product fields have getters; the rest, such as the prices and gallery, are
 * read through the public fields.
 */
package cn.com.ralrivel.model.entity;

import java.util.List;

/**
 * The seckill list: the time slots, and the products of one slot.
 */
public class Seckill extends BaseEntity<Seckill.Data> {

    /**
     * Payload of the envelope: dateTimes lists the slots, and seckillProds holds the products
     * returned with them.
     */
    public static class Data {
        public List<DateTime> dateTimes;
        public SeckillProds seckillProds;
    }

    /**
     * Extra nesting level that matches the answer's shape: products sit at
     * data.seckillProds.items.
     */
    public static class SeckillProds {
        public List<SeckillProduceStatus> items;
    }

    /** A slot: date yyyy-MM-dd, time HH:mm, seckillStatus "1" not started, "2" running, "3" ended. */
    public static class DateTime {
        public String date;
        public String time;
        /**
         * A String here, unlike the int seckillStatus of a product.
         */
        public String seckillStatus;
    }

    /** A product of a slot; seckillStatus 1 pre-purchase, 2 running, 3 ended. */
    public static class SeckillProduceStatus {
        public int entityId;
        public String name;
        public String nickName;
        public String unit;
        public String image;
        public List<String> gallery;
        /**
         * Each spec has its own price and stock; specId is the key CartModel uses for cart lines.
         */
        public List<GoodsSpecification> specs;
        public double seckillPrice;
        public double minPrice;
        public double originalPrice;
        public double seckillRatio;
        public int seckillStatus;
        public int seckillStock;
        public int seckillAllowPurchase;
        public int alreadyPurchase;
        public int isBSeckill;
        public int productType;
        public int store;
        public String packageName;
        public double foregift;
        public int status;
        public int isP;
        public int categoryId;
        public int commodityId;

        public int getEntityId() {
            return entityId;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImage() {
            return image;
        }

        public List<GoodsSpecification> getSpecs() {
            return specs;
        }

        public double getSeckillRatio() {
            return seckillRatio;
        }

        public int getSeckillStock() {
            return seckillStock;
        }

        public int getSeckillAllowPurchase() {
            return seckillAllowPurchase;
        }

        public int getAlreadyPurchase() {
            return alreadyPurchase;
        }

        public int getIsBSeckill() {
            return isBSeckill;
        }

        public int getProductType() {
            return productType;
        }

        public int getStore() {
            return store;
        }

        public String getPackageName() {
            return packageName;
        }

        public double getForegift() {
            return foregift;
        }

        public int getStatus() {
            return status;
        }

        public int getIsP() {
            return isP;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getCommodityId() {
            return commodityId;
        }
    }
}
