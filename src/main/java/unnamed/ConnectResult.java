/*
 * Holds a connection error code and a ConnectBean, which fastjson maps from the JSON keys of the
 * same names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ConnectResult {
    @JSONField(name = "connectionErrorCode")
    public String connectionErrorCode;

    @JSONField(name = "connectBean")
    public ConnectBean connectBean;
}
