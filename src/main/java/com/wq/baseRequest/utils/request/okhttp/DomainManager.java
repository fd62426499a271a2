/*
 * Keeps a list of API base addresses. Its first entry comes from the system property yixing.api,
 * or a local default if the property is unset.
 */
package com.wq.baseRequest.utils.request.okhttp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: DomainManager
 * @Description: 接口域名列表，第一个为当前使用的接口地址（系统属性 yixing.api，默认本机）
 */
public class DomainManager {

    public static List<String> domainList = new ArrayList<>();

    static {
        domainList.add(System.getProperty("yixing.api", "http://127.0.0.1:8080/api"));
    }
}
