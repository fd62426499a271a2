package cn.wq.baseActivity.util.image;

/**
 * @Title: IPictureSelectCallback
 * @Description: 选择图片的结果
 */
public interface IPictureSelectCallback {
    /**
     * @param path 选中图片的本地文件路径
     */
    void success(String path);

    void fail();
}
