// Stand-in for ShuMeng's result listener (cn.shuzilm.core, a private device-ID SDK).
package cn.shuzilm.core;

public interface Listener {
    void handler(String result);
}
