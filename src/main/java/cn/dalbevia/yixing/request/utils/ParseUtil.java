/*
 * Declares an empty public class with no fields or methods.
 */
package cn.dalbevia.yixing.request.utils;

public class ParseUtil {
}
