/*
 * Holds the update-check response as raw strings. The two flags are strings, so a caller tests
 * them against "1" rather than reading a boolean, and version and downloadUrl are passed on
 * unparsed.
 */
package cn.dalbevia.yixing.request.bean;

/**
 * @Title: CheckAppUpdateBean
 * @Description: app 更新检查结果，isPromptUpdate / isForcedUpdating 为 WhetherType 的 "1" / "0"。
 */
public class CheckAppUpdateBean {
    private String isPromptUpdate;
    private String isForcedUpdating;
    private String updateDescription;
    private String version;
    private String downloadUrl;

    public String getIsPromptUpdate() {
        return isPromptUpdate;
    }

    public String getIsForcedUpdating() {
        return isForcedUpdating;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
