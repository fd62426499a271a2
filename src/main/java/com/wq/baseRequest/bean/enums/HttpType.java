package com.wq.baseRequest.bean.enums;

/**
 * @Title: HttpType
 * @Description: http请求方式
 */
public enum HttpType {
    GET, POST
}
