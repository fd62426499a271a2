/*
 * Maps a yes/no flag to the strings "1" and "0".
 */
package cn.dalbevia.yixing.request.bean;

public enum WhetherType {
    TRUE("1"),FALSE("0");
    private String type;

    WhetherType(String type) {
        this.type = type;
    }

    public String getValue() {
        return type;
    }

    public static boolean isTrue(String type){
        // Only exactly "1" is true; null, "0" and " 1" all give false.
        return TRUE.getValue().equals(type);
    }
}
