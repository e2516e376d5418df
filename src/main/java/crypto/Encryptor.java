/*
 * Pack and unpack pass text through unchanged by default, and the final encrypt always calls
 * onEncrypt.
 */
package crypto;

/*
 * 封装好的 数据加密解密的合约
 */
public abstract class Encryptor {

    public String pack(String source) {
        return source;
    }

    public void onEncrypt() {}
    public String unpack(String res) {
        return res;
    }

    public final void encrypt() {onEncrypt();}
}
