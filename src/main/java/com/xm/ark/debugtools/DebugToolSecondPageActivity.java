/*
 * Shows the detail page of one debug model as a vertical list of item views. start packs the
 * model's title and tag into the launch Intent. onCreate reads them back, binds the title and
 * close button, then looks the model up in DebugModelManager by tag and adds one view per item
 * according to its type. Only the tag crosses the Intent, so the model must still be in the
 * manager's map when the page opens; otherwise the page shows just its title and close button.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.xm.ark.debugtools.view.ButtonItemView;
import com.xm.ark.debugtools.view.ChangeItemView;
import com.xm.ark.debugtools.view.CopyItemView;
import com.xm.ark.debugtools.view.EditItemView;
import com.xm.ark.debugtools.view.SwitchItemView;

import java.util.List;

/**
 * Desc:  调试工具二级页面
 */
public class DebugToolSecondPageActivity extends AppCompatActivity {
    private LinearLayout itemContainer;
    private ImageView closeButton;
    private TextView titleView;
    private DebugModel debugModel;
    private long modelTag;
    private String title;


    /**
     * Falls back to a fixed default title when the extra is missing or empty; initView must have
     * run first.
     */
    private void initData() {
        if (TextUtils.isEmpty(this.title)) {
            this.titleView.setText(com.obraren.step_obraren.StringDecoder.decode(""));
        } else {
            this.titleView.setText(this.title);
        }
    }

    /**
     * Resolves the views that initData, setupListeners and addItemViews use, so it must run before
     * them.
     */
    private void initView() {
        this.titleView = (TextView) findViewById(R.id.tv_page_title);
        this.closeButton = (ImageView) findViewById(R.id.iv_exit);
        this.itemContainer = (LinearLayout) findViewById(R.id.ll_item_container);
    }

    /**
     * Each item is bound to the view class for its type and cast to the matching item subtype, so
     * an item whose reported type and class disagree fails with ClassCastException. Types outside
     * these five cases add no view, and views are appended in list order.
     */
    private void addItemViews(List<DebugModelItem> list) {
        for (DebugModelItem debugModelItem : list) {
            switch (debugModelItem.getItemType()) {
                case COPY:
                    CopyItemView copyItemView = new CopyItemView(this);
                    copyItemView.bindData((DebugModelItemCopyFac.DebugModelItemCopy) debugModelItem);
                    this.itemContainer.addView(copyItemView);
                    break;
                case EDIT:
                    EditItemView editItemView = new EditItemView(this);
                    editItemView.bindData((DebugModelItemEditFac.DebugModelItemEdit) debugModelItem);
                    this.itemContainer.addView(editItemView);
                    break;
                case SWITCH:
                    SwitchItemView switchItemView = new SwitchItemView(this);
                    switchItemView.bindData((DebugModelItemSwitchFac.DebugModelItemSwitch) debugModelItem);
                    this.itemContainer.addView(switchItemView);
                    break;
                case CHANGE:
                    ChangeItemView changeItemView = new ChangeItemView(this);
                    changeItemView.bindData((DebugModelItemChangeFac.DebugModelItemChange) debugModelItem);
                    this.itemContainer.addView(changeItemView);
                    break;
                case BUTTON:
                    ButtonItemView buttonItemView = new ButtonItemView(this);
                    buttonItemView.bindData((DebugModelItemButtonFac.DebugModelItemButton) debugModelItem);
                    this.itemContainer.addView(buttonItemView);
                    break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupListeners() {
        this.closeButton.setOnClickListener(
                v -> onCloseClick(v)
        );
    }

    /**
     * The extra keys written here must match the ones onCreate reads; only the model's title and
     * tag are passed, not the model itself.
     */
    public static void start(final Context context, DebugModel debugModel) {
        final Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        intent.putExtra(com.obraren.step_obraren.StringDecoder.decode(""), debugModel.showTitle);
        intent.putExtra(com.obraren.step_obraren.StringDecoder.decode(""), debugModel.getDebugModelTag());
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_tool_second_page);
        // A missing tag reads as 0, which getModel resolves only if some model was registered with
        // tag 0.
        this.modelTag = getIntent().getLongExtra(com.obraren.step_obraren.StringDecoder.decode(""), 0L);
        this.title = getIntent().getStringExtra(com.obraren.step_obraren.StringDecoder.decode(""));
        // Views are resolved before the title and listener are set, since both use them.
        initView();
        initData();
        setupListeners();
        // The model is looked up after the page chrome is set up, so an unknown tag still leaves a
        // titled page with a working close button.
        DebugModel model = DebugModelManager.getInstance(this).getModel(this.modelTag);
        this.debugModel = model;
        if (model != null) {
            List<DebugModelItem> debugModelItems = model.getDebugModelItems();
            // A null or empty item list adds nothing to the container.
            if (debugModelItems != null && debugModelItems.size() > 0) {
                addItemViews(debugModelItems);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
