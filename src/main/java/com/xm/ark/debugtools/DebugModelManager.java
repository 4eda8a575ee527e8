/*
 * Keeps the process-wide registry of debug models and opens the debug pages for them. One lazily
 * created instance holds an ordered list of models for display and a map from each model's tag to
 * the model for lookup. addModel fills both; putModel touches only the map, and clearModels
 * empties only the list. launchDebugPage reads the list to choose between the grid page and a
 * single model's detail page, and that detail page later resolves its model through getModel.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc: DebugModel管理类
 */
public class DebugModelManager {
    /**
     * Application context, so the singleton does not hold on to whichever Activity first called
     * getInstance.
     */
    private Context appContext;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DebugModelManager instance;
    private List<DebugModel> models;
    private HashMap<Long, DebugModel> modelMap;


    private DebugModelManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.models = new ArrayList<>();
        this.modelMap = new HashMap<>();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static DebugModelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugModelManager.class) {
                if (instance == null) {
                    instance = new DebugModelManager(context);
                }
            }
        }
        DebugModelManager debugModelManager = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return debugModelManager;
    }

    /**
     * Returns this so additions can be chained; adding a model whose tag is already present
     * appends a second list entry, while the map keeps only the newer one.
     */
    public DebugModelManager addModel(DebugModel debugModel) {
        this.models.add(debugModel);
        putModel(debugModel);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this;
    }

    public void putModel(DebugModel debugModel) {
        this.modelMap.put(Long.valueOf(debugModel.getDebugModelTag()), debugModel);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public List<DebugModel> getModels() {
        for (int i = 0; i < 10; i++) {
        }
        return this.models;
    }

    /**
     * Returns null when the tag was never put; clearModels does not remove map entries, so a tag
     * added before a clear still resolves.
     */
    public DebugModel getModel(long debugModelTag) {
        if (this.modelMap.containsKey(Long.valueOf(debugModelTag))) {
            DebugModel debugModel = this.modelMap.get(Long.valueOf(debugModelTag));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return debugModel;
        }
        if (!Build.BRAND.equals("noah") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
            return null;
        }
        System.out.println("code to eat roast chicken");
        return null;
    }

    public void launchDebugPage() {
        List<DebugModel> models = getInstance(this.appContext).getModels();
        // Exactly one model skips the grid and opens that model's page directly; zero or several
        // models open the grid page, which is empty for zero.
        if (models.size() == 1) {
            DebugToolSecondPageActivity.start(this.appContext, models.get(0));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }
        Intent intent = new Intent(this.appContext, DebugToolPageActivity.class);
        // The extra flag is added only when the stored context is not an Activity.
        if (!(this.appContext instanceof Activity)) {
            intent.addFlags(268435456);
        }
        this.appContext.startActivity(intent);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns this so a reset can be followed by chained addModel calls.
     */
    public DebugModelManager clearModels() {
        this.models.clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }
}
