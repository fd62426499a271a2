/*
 * Gson target for the response envelope's status, code, msg and details. Gson fills the fields by
 * reflection, and they are exposed read-only.
 */
package melmerex.request.bean;

/**
 * @Title: SwJsonBaseBean
 * @Description: 接口返回外层 {status, code, msg, details, data}；data由BaseSwHttpRequestParseData单独解析
 */
public class SwJsonBaseBean {
    private String status;
    private String code;
    private String msg;
    private String details;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDetails() {
        return details;
    }
}
