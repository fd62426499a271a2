/*
 * Serializable holder for one family member: age, customer name, user id and relation, all kept as
 * strings so the record can be passed between screens.
 */
package cn.dalbevia.yixing.bean;

import java.io.Serializable;

public class FamilyBean implements Serializable{

    /**
     * Age is a string, so no numeric range is checked here.
     */
    private String age;
    private String cstmName;
    private String userid;
    private String relations;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCstmName() {
        return cstmName;
    }

    public void setCstmName(String cstmName) {
        this.cstmName = cstmName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRelations() {
        return relations;
    }

    public void setRelations(String relations) {
        this.relations = relations;
    }
}
