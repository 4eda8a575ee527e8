package unnamed;

/**
 * 按地址创建请求：get 为 GET 请求，lookupAd 为 POST 请求
 */
public class MemoryCache implements AdLookup {

    @Override
    public AdEntry get(String url) {
        return new AdEntry(1, url);
    }

    @Override
    public AdEntry lookupAd(String url) {
        return new AdEntry(2, url);
    }
}
