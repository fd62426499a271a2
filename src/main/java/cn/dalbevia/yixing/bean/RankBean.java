/*
 * Holds one company's row for the ranking, finish-rate and per-capita views. Server values stay
 * strings as received, so any arithmetic or formatting is left to the caller.
 */
package cn.dalbevia.yixing.bean;

import java.io.Serializable;

/**
 * @Title: RankBean
 * @Description: 公司排行（排行榜、完赛率、人均贡献共用）。Serializable：人均贡献详情页以 "bean" extra 传入。
 * rankPosition 不由服务器下发，由客户端按列表顺序设置。
 */
public class RankBean implements Serializable {
    private String company;
    private String totalMile;
    private String finishCount;
    private String avgMile;
    private String userCount;
    private String finishRate;
    private String grade;
    /**
     * Defaults to 0, so a bean read before the client numbers the list shows position 0.
     */
    private int rankPosition;

    public String getCompany() {
        return company;
    }

    public String getTotalMile() {
        return totalMile;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public String getAvgMile() {
        return avgMile;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public String getGrade() {
        return grade;
    }

    public int getRankPosition() {
        return rankPosition;
    }

    public void setRankPosition(int rankPosition) {
        this.rankPosition = rankPosition;
    }
}
