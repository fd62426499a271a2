package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * 上传图片
 *
 */
public interface UploadPictureInterface {
    /**
     * 上传图片
     */
    public void goAppUploadPicture();
}
