/*
 * Holds a single private key constant and no methods.
 */
package cn.dalbevia.yixing.cache;

public class TestCache {

    private static final String MAX_NUM_KEY = "MAX_NUM_KEY";

}
