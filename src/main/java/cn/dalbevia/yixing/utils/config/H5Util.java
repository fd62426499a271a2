/*
 * Holds web page URLs built from one shared domain when the class loads. Three of them end with
 * the replaceStr placeholder as their company value, which callers must replace before loading the
 * page.
 */
package cn.dalbevia.yixing.utils.config;

public class H5Util {

    public static final String domain = "http://walk.example";
    public static final String replaceStr = "<replace_wq>";
    /**
     * -使用时替换掉<replace_wq>
     */
    public static String 排行榜 = domain + "/gen/home/gradeList?company=" + replaceStr;

    /**
     * -使用时替换掉<replace_wq>
     */
    public static String 人均贡献 = domain + "/gen/home/userList?company=" + replaceStr;

    /**
     * -使用时替换掉<replace_wq>
     */
    public static String 公司打卡率 = domain + "/resources/h5/dist/views/punchrate.html?company=" + replaceStr;


    public static String 活动规则 = domain + "/resources/h5/dist/views/agreement.html";

}
