package unnamed;

/**
 * 数美设备标识。数美 SDK 不可获得，未接入时设备标识为空串。
 */
public final class ShumeiManager {
    private static final ShumeiManager INSTANCE = new ShumeiManager();

    private ShumeiManager() {
    }

    public static ShumeiManager getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return "";
    }
}
