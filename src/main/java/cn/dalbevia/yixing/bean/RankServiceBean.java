/*
 * Wraps a list of RankBean entries in one field, the company user count list.
 */
package cn.dalbevia.yixing.bean;

import java.util.List;

public class RankServiceBean {

    private List<RankBean> companyUserCountList;

    public List<RankBean> getCompanyUserCountList() {
        return companyUserCountList;
    }

    public void setCompanyUserCountList(List<RankBean> companyUserCountList) {
        this.companyUserCountList = companyUserCountList;
    }
}
