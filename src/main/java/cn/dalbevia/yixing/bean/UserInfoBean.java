/*
 * Carries the user record returned by the login and user-info calls. There are no setters, so the
 * fields are filled by whatever deserializes the JSON, for example the cached copy.
 */
package cn.dalbevia.yixing.bean;

/**
 * @Title: UserInfoBean
 * @Description: 用户信息，登录及用户信息接口返回的 data，UserCache 以 json 缓存。
 * age 字段存放的是当前积分，theyCount 是最近一次毅行的卡路里（分享文案中高亮）。
 */
public class UserInfoBean {
    /**
     * Server-side user id, kept as a string like every other field, so it is never parsed as a
     * number here.
     */
    private String id;
    private String name;
    private String phoneno;
    private String company;
    private String gender;      //UserSexType 的 value：MALE / FEMALE
    private String age;         //积分
    private String roleName;
    private String createTime;
    private String shareContent;
    private String theyCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getCompany() {
        return company;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTheyCount() {
        return theyCount;
    }
}
