/*
 * A demo controller that fills the layout_cus_widget_2 home-screen widget from a WidgetData
 * snapshot through RemoteViews. Both static accessors hand out one lazily created instance that
 * holds the application context, viewed either as a generator or as an updater. When bindViews
 * runs, it uses data passed in through updateWidget if there is any, and otherwise builds default
 * data the first time. It then writes the titles, icons, temperatures, weather and air text into
 * the views and attaches the inherited default click PendingIntent to fl_root. External callers
 * create data with Builder, whose build step copies every field into a WidgetData that only this
 * class can read.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 演示用，不要使用
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {
    
    /**
     * Created on the first obtainInstance call and returned by every later call, so all callers
     * share one controller and one data field.
     */
    private static DemoWidgetViewController instance;
    
    /**
     * Always an application context, because obtainInstance passes getApplicationContext(); this
     * lets the static instance keep it without holding an Activity.
     */
    private Context context;
    /**
     * Stays null until bindViews fills it with defaults or updateWidget replaces it; bindViews
     * reads only this field.
     */
    private WidgetData data;
    
    /**
     * 私有化
     *
     * @param context 毕竟需要用到Context
     */
    private DemoWidgetViewController(Context context) {
        this.context = context;
    }
    
    
    /**
     * 提供给外部获取IWidgetViewGenerator对象
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        // getGenerator and getWidgetUpdater return the same object, because BaseWidgetView
        // provides both interfaces.
        BaseWidgetView view = obtainInstance(context);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return view;
    }
    
    
    /**
     * 提供给外部进行手动更新桌面小组件的UI
     */
    public static IWidgetUpdater getWidgetUpdater(Context context) {
        BaseWidgetView view = obtainInstance(context);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return view;
    }
    
    
    /**
     * Default content: the two bundled mipmap icons plus decoded text for each title, temperature,
     * weather and air slot.
     */
    private WidgetData buildWidgetData() {
        WidgetData widgetData = new Builder()
                .icon1Res(R.mipmap.energy_bottle)
                .icon2Res(R.mipmap.icon_jindou)
                
                .part1Title(StringDecoder.decode(""))
                .part2Title(StringDecoder.decode(""))
                
                .temp1(StringDecoder.decode(""))
                .temp2(StringDecoder.decode(""))
                
                .weather1(StringDecoder.decode(""))
                .weather2(StringDecoder.decode(""))
                
                .air(StringDecoder.decode(""))
                .build();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return widgetData;
    }
    
    
    /**
     * 不需要管怎么用，这只是缓存
     * 这里没有考虑一对多的Context和DemoWidgetViewController之间的关系，总共也只有一个
     */
    private static BaseWidgetView obtainInstance(Context context) {
        // Once the instance exists, the context passed by later callers is ignored and the first
        // caller's application context is kept.
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        DemoWidgetViewController result = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
    
    /**
     * 重写BaseWidgetView的方法，这里将你的数据与布局简单的绑定就好了
     */
    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // Defaults are built only when nothing is stored yet; after updateWidget supplies non-null
        // data, the defaults are never rebuilt.
        if (this.data == null) {
            this.data = buildWidgetData();
        }
        WidgetData data = this.data;
        
        // Each id written here is expected to exist in the layout returned by getLayoutRes, so
        // renaming a view in that layout means changing these calls too.
        remoteViews.setTextViewText(R.id.tv_title_1, data.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, data.part2Title);
        remoteViews.setImageViewResource(R.id.iv_part_1, data.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, data.icon2Res);
        
        remoteViews.setTextViewText(R.id.tv_temp_1, data.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, data.weather1);
        
        remoteViews.setTextViewText(R.id.tv_temp_2, data.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, data.weather2);
        
        remoteViews.setTextViewText(R.id.tv_air, data.air);
        
        // 点击布局文件中id=fl_root的区域时，触发默认的点击PendingIntent
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        remoteViews.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    
    /**
     * 重写BaseWidgetView的方法，桌面小组件的根布局
     */
    @Override
    protected int getLayoutRes() {
        // The view ids used in bindViews must come from this layout; if another layout is swapped
        // in, it must keep those ids.
        int layoutRes = R.layout.layout_cus_widget_2;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return layoutRes;
    }
    
    
    /**
     * 重写BaseWidgetView的方法，当有widget被移除时，会回调到这个方法里
     */
    @Override
    public void onDisable(Context context, int widgetId) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + widgetId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    
    /**
     * 重写BaseWidgetView的方法，当有新的widget被创建时，会回调到这个方法里
     */
    @Override
    public void onEnable(Context context, int widgetId) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + widgetId;
        
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    
    // //////////////////////////////////////////////////////////////////////////
    //
    // WidgetUpdater 的方法实现，当以下方法被调用到的时候，所在进程的手机桌面小组件会更新布局
    //
    // //////////////////////////////////////////////////////////////////////////
    
    /**
     * 这个方法由外部传递某个对象，这里是WidgetData，参数为Object类型
     */
    @Override
    public void updateWidget(Object dataObj) {
        // The cast accepts only a WidgetData or null: any other type throws ClassCastException,
        // and null makes the next bindViews fall back to the default data. The field is set before
        // notifyWidgetDataChange, so a rebind reads the new value.
        data = (WidgetData) dataObj;
        notifyWidgetDataChange(context);
        
        for (int i = 0; i < 10; i++) {
            // do nothing;
        }
    }
    
    
    /**
     * 为当前桌面小组件的数据进行建造模式的实现
     * 外部如果想向桌面小组件动态设置数据，需要通过这个Builder构建WidgetData进行传递
     * 调用DemoWidgetViewController.getWidgetUpdater(context).updateWidget(widgetData);
     */
    public static final class Builder {
        /**
         * Fields left unset keep their Java defaults, null for text and 0 for icon ids, and build
         * copies them as they are. Calling a setter again overwrites the earlier value.
         */
        private String part1TitleText;
        private String part2TitleText;
        
        private String temp2Text;
        private String temp1Text;
        
        private String weather2Text;
        private String weather1Text;
        
        private String airText;
        
        private int icon2ResId;
        private int icon1ResId;
        
        public Builder part1Title(String part1TitleText) {
            this.part1TitleText = part1TitleText;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        
        public Builder part2Title(String part2TitleText) {
            this.part2TitleText = part2TitleText;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }
        
        public Builder air(String airText) {
            this.airText = airText;
            if (android.os.Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return this;
        }
        
        public Builder temp1(String temp1Text) {
            this.temp1Text = temp1Text;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        
        public Builder temp2(String temp2Text) {
            this.temp2Text = temp2Text;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }
        
        public Builder weather1(String weather1Text) {
            this.weather1Text = weather1Text;
            for (int i = 0; i < 10; i++) {
                // do nothing;
            }
            return this;
        }
        
        public Builder weather2(String weather2Text) {
            this.weather2Text = weather2Text;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        
        public Builder icon2Res(int icon2ResId) {
            this.icon2ResId = icon2ResId;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        
        public Builder icon1Res(int icon1ResId) {
            this.icon1ResId = icon1ResId;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        
        /**
         * Each call creates a new WidgetData from the current builder values, so calling setters
         * later does not change objects that were already built.
         */
        public WidgetData build() {
            WidgetData widgetData = new WidgetData(this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return widgetData;
        }
    }
    
    /**
     * 与Builder配合使用，确保设置和读取的时候界限清晰
     * 这里和Builder里的属性是镜像实现
     */
    public static class WidgetData {
        
        /**
         * These are private, but the enclosing bindViews can still read them, because nested-class
         * private members are visible to the outer class.
         */
        private String part1Title;
        private String part2Title;
        
        private String temp1;
        private String temp2;
        
        private String weather1;
        private String weather2;
        
        private String air;
        
        private int icon1Res;
        private int icon2Res;
        
        /**
         * Private, so Builder.build is the only way to create an instance; each value is copied
         * field by field from the builder.
         */
        private WidgetData(Builder builder) {
            part1Title = builder.part1TitleText;
            part2Title = builder.part2TitleText;
            
            temp1 = builder.temp1Text;
            temp2 = builder.temp2Text;
            
            weather1 = builder.weather1Text;
            weather2 = builder.weather2Text;
            
            air = builder.airText;
            
            icon1Res = builder.icon1ResId;
            icon2Res = builder.icon2ResId;
        }
    }
}
