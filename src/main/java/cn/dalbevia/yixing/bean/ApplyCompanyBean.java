/*
 * Serializable holder for a company name and its user count, both kept as strings so they can be
 * passed between screens.
 */
package cn.dalbevia.yixing.bean;

import java.io.Serializable;

public class ApplyCompanyBean implements Serializable{
    private String company;
    private String userCount;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
