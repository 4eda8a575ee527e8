// Stand-in for Tongdun's FMAgent options (cn.tongdun.android.shell, a private device-fingerprint SDK).
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    boolean production;
    boolean installPackages = true;
    boolean sensor = true;
    FMCallback callback;
}
