/*
 * Turns the response's data string into the request's declared result type. parseSwData finds the
 * type by reflection up the subclass chain. It then stores either the raw string, null, or a
 * Gson-built object in dataBean, which getDataBean returns.
 */
package melmerex.request.base;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * @Title: BaseSwHttpRequestParseData
 * @Description: 把返回的data按子类声明的泛型参数用Gson解析；String或未声明泛型时为data原文
 */
public abstract class BaseSwHttpRequestParseData<DataBean> extends BaseSwHttpRequestStatusCallback {

    private DataBean dataBean;

    public BaseSwHttpRequestParseData(Context context) {
        super(context);
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void parseSwData(String data) throws Exception {
        Type type = getDataBeanType();
        // A String type, or no concrete type found, keeps data unchanged even when it is empty.
        if (type == null || type == String.class) {
            dataBean = (DataBean) data;
        } else if (TextUtils.isEmpty(data)) {
            dataBean = null;
        } else {
            dataBean = gson.fromJson(data, type);
        }
    }

    /**
     * 沿继承链找到第一个给出具体类型的泛型参数
     */
    private Type getDataBeanType() {
        // ApiGetToken's direct superclass is parameterized with String, so the first step returns
        // String. A generic class in between that passes DataBean on is skipped, because its
        // argument is a TypeVariable. Only the first type argument is checked.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
        }
        return null;
    }
}
