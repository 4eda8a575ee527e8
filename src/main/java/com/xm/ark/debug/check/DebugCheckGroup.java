/*
 * Groups the debug checks into one task. The constructor registers four child checks in a fixed
 * order and gives each one this group as its parent. performCheck asks the children in that order
 * and stops at the first that reports true. execute runs only when the ad SDK is initialized or
 * pending init and the caller is in the main process; it then executes every child in order and
 * walks the result lists in dumpItems.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreSdk;

import java.util.ArrayList;
import java.util.List;

public class DebugCheckGroup extends CheckTask {
    /**
     * Child checks in registration order; both performCheck and execute iterate this list, so the
     * order decides which child answers first.
     */
    private final List<CheckTask> checks = new ArrayList<>();

    private DebugCheckGroup() {
        // A null parent makes this group the root; each child below receives this group as its
        // parent instead.
        super(null);
        checks.add(new ClassCheck(this));
        checks.add(new ServiceCheck(this));
        checks.add(new AdTypeCheck(this));
        checks.add(new EmptyCheck(this));
    }

    /**
     * The only way to build a group, since the constructor is private; every call yields a fresh
     * group with its own four children.
     */
    public static DebugCheckGroup create() {
        DebugCheckGroup debugCheckGroup = new DebugCheckGroup();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return debugCheckGroup;
    }

    @Override
    String getName() {
        for (int i = 0; i < 10; i++) {
        }
        // The group reports no name of its own.
        return null;
    }

    void dumpItems() {
        com.obraren.step_obraren.StringDecoder.decode("");
        com.obraren.step_obraren.StringDecoder.decode("");
        // The first pass covers the text results; entries with a null or empty name are skipped
        // rather than composed into a name and value line.
        for (CheckResult checkResult : textResults) {
            if (TextUtils.isEmpty(checkResult.name)) {
                com.obraren.step_obraren.StringDecoder.decode("");
                continue;
            }
            com.obraren.step_obraren.StringDecoder.decode("");
            String textLine = checkResult.name + com.obraren.step_obraren.StringDecoder.decode("") + checkResult.value;
        }
        com.obraren.step_obraren.StringDecoder.decode("");
        com.obraren.step_obraren.StringDecoder.decode("");
        // Code results are walked twice: this pass takes only entries whose code is
        // Integer.MIN_VALUE, and the next takes all the others, so for codes {MIN_VALUE, 3,
        // MIN_VALUE} the two MIN_VALUE entries come first, then the one with code 3.
        for (CheckResult checkResult2 : codeResults) {
            if (checkResult2.code != Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(checkResult2.name)) {
                com.obraren.step_obraren.StringDecoder.decode("");
                continue;
            }
            com.obraren.step_obraren.StringDecoder.decode("");
            String noCodeLine = checkResult2.name + com.obraren.step_obraren.StringDecoder.decode("") + checkResult2.value;
        }
        com.obraren.step_obraren.StringDecoder.decode("");
        com.obraren.step_obraren.StringDecoder.decode("");
        for (CheckResult checkResult3 : codeResults) {
            if (checkResult3.code == Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(checkResult3.name)) {
                com.obraren.step_obraren.StringDecoder.decode("");
                continue;
            }
            com.obraren.step_obraren.StringDecoder.decode("");
            String codeLine = checkResult3.name + com.obraren.step_obraren.StringDecoder.decode("") + checkResult3.value;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean performCheck(Context context) {
        // Short-circuits: if the children return false, true, … the second child's result ends the
        // loop and later children are not asked; the group returns false only when every child
        // returns false.
        for (CheckTask checkTask : checks) {
            if (checkTask.performCheck(context)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void execute(Context context) {
        // Skipped entirely when the SDK is neither initialized nor waiting to initialize, so no
        // child runs and no results are walked.
        if (!AdCoreSdk.isInitialized() && !AdCoreSdk.isPendingInit()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Checks also run only in the main process.
        if (!AdCoreSdk.isMainProcessCheck(context)) {
            if (67108864L <= System.currentTimeMillis()) {
                return;
            }
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // dumpItems runs only after every child has executed, so the result lists are walked once
        // all four checks have run.
        for (CheckTask checkTask : checks) {
            checkTask.execute(context);
        }
        dumpItems();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns the group's codeResults list object itself rather than a new list.
     */
    public List<CheckResult> getItems() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return codeResults;
    }

    /**
     * Counterpart of getItems for textResults, likewise returning the list object itself.
     */
    public List<CheckResult> getEntries() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return textResults;
    }
}
