/*
 * Callback handing over the current text and a pass flag.
 */
package cn.dalbevia.yixing.views.interfaces;

public interface IEditPassListener {

    void pass(String contentCurrent,boolean pass);

}
