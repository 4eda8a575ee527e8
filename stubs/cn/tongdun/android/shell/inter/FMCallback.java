// Stand-in for Tongdun FMAgent's callback (cn.tongdun.android.shell, a private device-fingerprint SDK).
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
