/*
 * Maps each sex choice to its string code.
 */
package cn.dalbevia.yixing.bean;

public enum UserSexType {
    保密("UNKNOW"),
    男("MALE"),
    女("FEMALE");

    private String type;
    UserSexType(String type){
        this.type = type;
    }


    /**
     * Returns the code, such as "MALE" for 男.
     */
    public String getValue(){
        return type;
    }
}
