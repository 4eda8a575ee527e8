/*
 * Runs the DebugCheckGroup checks once at construction and shows their results on a debug page of
 * four copyable text items. The items show general entries, StandardConfig's configuration text,
 * and the checks split into two lists by whether their code equals Integer.MIN_VALUE. Each item
 * builds its text on demand from checkManager, with one result per line. A line is the result's
 * name, a decoded separator and its value, or the value alone when the name is empty. The
 * constructor must run before showCheckItems, because the items read the group it executed.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.CheckResult;
import com.xm.ark.debug.check.DebugCheckGroup;
import com.xm.ark.debugtools.DebugModelUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardConfig;
import com.obraren.step_obraren.StringDecoder;

class CheckShowDebug {

    /**
     * Created and executed in the constructor, so each instance holds the results gathered at
     * creation time.
     */
    private final DebugCheckGroup checkManager;

    public CheckShowDebug(Activity activity) {
        checkManager = DebugCheckGroup.create();
        // The checks run against the activity passed in when this object is built.
        checkManager.execute(activity);
    }

    void showCheckItems() {
        DebugModelItem checks = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                return decode;
            }

            @Override
            public String defaultValue() {
                // Every result is prefixed with a newline and the whole text is trimmed, so the
                // leading newline disappears. For example, entries ("a","1") and ("","x") give a,
                // separator, 1, then x on the next line.
                StringBuilder connect = new StringBuilder();
                for (CheckResult result : checkManager.getEntries()) {
                    // TextUtils.isEmpty treats null and "" alike, so both produce a value-only
                    // line.
                    if (TextUtils.isEmpty(result.name)) {
                        connect.append('\n');
                        connect.append(result.value);
                    } else {
                        connect.append('\n');
                        connect.append(result.name);
                        connect.append(StringDecoder.decode(""));
                        connect.append(result.value);
                    }
                }
                // trim also strips leading spaces from the first value and trailing spaces from
                // the last one.
                String trim = connect.toString().trim();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return trim;
            }
        });
        DebugModelItem configs = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                return decode;
            }

            @Override
            public String defaultValue() {
                // The configuration text is read each time the item asks for its value and is
                // shown as returned.
                String s = StandardConfig.getConfigText();
                for (int i = 0; i < 10; i++) {

                }
                return s;
            }
        });

        DebugModelItem accesses = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                return decode;
            }

            @Override
            public String defaultValue() {
                StringBuilder connect = new StringBuilder();
                // Only results whose code is exactly Integer.MIN_VALUE are kept here; the next
                // item keeps all the others, so each result from getItems appears in exactly one
                // of the two lists.
                for (CheckResult result : checkManager.getItems()) {
                    if (result.code != Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(result.name)) {
                        connect.append('\n');
                        connect.append(result.value);
                    } else {
                        connect.append('\n');
                        connect.append(result.name);
                        connect.append(StringDecoder.decode(""));
                        connect.append(result.value);
                    }
                }
                String trim = connect.toString().trim();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return trim;
            }
        });

        DebugModelItem fails = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                return decode;
            }

            @Override
            public String defaultValue() {
                StringBuilder connect = new StringBuilder();
                for (CheckResult result : checkManager.getItems()) {
                    // This is the inverse of the filter in the item above, so any other code
                    // value, including 0, is listed here.
                    if (result.code == Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(result.name)) {
                        connect.append('\n');
                        connect.append(result.value);
                    } else {
                        connect.append('\n');
                        connect.append(result.name);
                        connect.append(StringDecoder.decode(""));
                        connect.append(result.value);
                    }
                }
                String trim = connect.toString().trim();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return trim;
            }
        });
        // The page shows checks, configs, the MIN_VALUE list, then the remaining list, and
        // resetManager replaces any page shown before.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode("")).appendItem(checks).appendItem(configs).appendItem(accesses).appendItem(fails);
        DebugModelUtils.resetManager(Utils.getApp()).addModel(debugModel).launchDebugPage();
        for (int i = 0; i < 10; i++) {

        }
    }

}
