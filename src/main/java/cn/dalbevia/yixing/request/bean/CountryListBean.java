/*
 * Holds one country or region record as twelve string fields, each with a plain getter and setter.
 * Nothing is validated or defaulted, so each getter returns null until its setter has run.
 * toString puts every field on one line in declaration order and handles a null in the last two
 * fields differently from the rest.
 */
package cn.dalbevia.yixing.request.bean;

/**
 * 描述：国家区域相关数据
 */

public class CountryListBean {

    private String countryCode;
    private String countryIndex;
    private String nameEn;
    private String nameCn;
    private String regionCode;
    private String currencyCode;
    private String nameCnAbbr;
    private String bizLx;
    private String bizYm;
    private String teamCodes;
    /**
     * Kept as a string; when it is null, toString prints a fixed marker instead of null.
     */
    private String created;
    private String creater;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryIndex() {
        return countryIndex;
    }

    public void setCountryIndex(String countryIndex) {
        this.countryIndex = countryIndex;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getNameCnAbbr() {
        return nameCnAbbr;
    }

    public void setNameCnAbbr(String nameCnAbbr) {
        this.nameCnAbbr = nameCnAbbr;
    }

    public String getBizLx() {
        return bizLx;
    }

    public void setBizLx(String bizLx) {
        this.bizLx = bizLx;
    }

    public String getBizYm() {
        return bizYm;
    }

    public void setBizYm(String bizYm) {
        this.bizYm = bizYm;
    }

    public String getTeamCodes() {
        return teamCodes;
    }

    public void setTeamCodes(String teamCodes) {
        this.teamCodes = teamCodes;
    }

    public Object getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes. For most fields a null prints as the text null
        // through string concatenation, while created and creater print the marker. For example,
        // with only countryCode set to CN the output starts countryCode='CN', countryIndex='null'
        // and ends with the marker for created and creater.
        return "CountryListBean---{" +
                "countryCode='" + countryCode + '\'' +
                ", countryIndex='" + countryIndex + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", nameCn='" + nameCn + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", nameCnAbbr='" + nameCnAbbr + '\'' +
                ", bizLx='" + bizLx + '\'' +
                ", bizYm='" + bizYm + '\'' +
                ", teamCodes='" + teamCodes + '\'' +
                ", created='" + (created == null ?
                "null对象" : created) + '\'' +
                ", creater='" + (creater ==
                null ? "null对象" : creater) +
                '\'' +
                '}';
    }
}
