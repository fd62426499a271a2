package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * H5支付购买
 *
 */
public interface AwuVipPayInterface {

    /**
     * app 支付
     * @param productId 商品id
     * @param type 支付方法
     */
    public void appBuyAwuVip(String productId, String type);




}
