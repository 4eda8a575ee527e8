package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * Test-tool packages (fastjson): an installed one marks the device as a nature user.
 */
public class BlackPkgBean {

    public List<String> pkgNames;
    public List<String> pkgNamesTest;
}
