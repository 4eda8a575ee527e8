package unnamed;

/**
 * 连接结果里的网络信息（fastjson）
 */
public class ConnectBean {
}
