/*
 * Stand-in for yzq zxinglibrary's DecodeImgCallback (not served), under the name the scan screens
 * use: the text of the code found in a picked image, or that none was found.
 */
package decode;

public interface ImageDecodeListener {

    void onDecodeSuccess(String result);

    void onDecodeFailed();
}
