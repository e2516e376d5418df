package app.config;

/**
 * Words for an error code of the ad layer, for the logs of the ad slots.
 */
public class ErrorCodeMapper {

    public String map(int code) {
        return "广告加载失败（错误码 " + code + "）";
    }

    public String getMessage(int code) {
        return map(code);
    }
}
