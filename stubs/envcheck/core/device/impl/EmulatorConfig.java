// Stand-in for the private env-check SDK's emulator signs (envcheck.core.device.impl): files, kernel words and
// telephony values that the stock Android emulator shows.
package envcheck.core.device.impl;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EmulatorConfig {

    public static final Lazy<EmulatorConfig> lazyConfig = LazyKt.lazy(EmulatorConfig::new);

    private final List<String> filePaths = Arrays.asList("/dev/socket/qemud", "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props");
    private final List<String> contentKeywords = Arrays.asList("goldfish", "ranchu");
    private final List<String> dirPaths = Arrays.asList("/dev/goldfish_pipe", "/sys/module/goldfish_battery");
    private final List<String> lineNumbers = Arrays.asList("15555215554", "15555215556", "15555215558", "15555215560");
    private final List<String> deviceIds = Arrays.asList("000000000000000", "e21833235b6eef10", "012345678912345");
    private final List<String> subscriberIds = Arrays.asList("310260000000000");

    private EmulatorConfig() {
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public List<String> getContentKeywords() {
        return contentKeywords;
    }

    public List<String> getDirPaths() {
        return dirPaths;
    }

    public List<String> getLineNumbers() {
        return lineNumbers;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public List<String> getSubscriberIds() {
        return subscriberIds;
    }
}
