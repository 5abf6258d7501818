package cn.com.ralrivel.common;

/**
 * App-wide state: the shop server, the site being browsed and the logged-in user.
 */
public class PublicCache {

    /** The shop server's base URL; the system property shop.url points it at another server. */
    public static String baseUrl = System.getProperty("shop.url", "http://127.0.0.1:8088/");

    /** The site (city) being browsed. */
    public static int site = 1;

    /** Result of the seckill screen asking its caller to open the cart. */
    public static final int RESULT_CODE_SECKILL = 101;

    /** The logged-in user's id (0: nobody); a login sets it. */
    public static int userId;

    /** The site (city) of the logged-in user's delivery address; a login sets it. */
    public static int addressSite;
}
