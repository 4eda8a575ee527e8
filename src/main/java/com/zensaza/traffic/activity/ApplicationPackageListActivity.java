/*
 * Lists installed non-system applications and lets the user set a traffic value for one of them. A
 * background thread builds packages and signals the main-thread handler, which hands the list to
 * the adapter. Tapping a row opens AppTrafficSetDialog, whose callback saveTraffic merges the
 * entry into the list kept in Hawk storage, returns it as result code 2 and closes the screen.
 */
package com.zensaza.traffic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.quavafen.stepaward.base.utils.AppLaunchUtils;
import com.zensaza.traffic.adapter.ApplicationPackageAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationPackListBinding;
import com.zensaza.traffic.dialog.AppTrafficSetDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

//应用管理列表
public class ApplicationPackageListActivity extends AbstractActivity<ActivityApplicationPackListBinding> {
    private ApplicationPackageAdapter adapter;
    private Context context;
    private Thread loadThread;
    /**
     * Filled on the load thread and shown only after message 1 reaches the handler.
     */
    private List<ApplicationPackAgeBean> packages = new ArrayList<>();


    private AppTrafficSetDialog trafficDialog;

    /**
     * Runs on the thread that created the activity, so the adapter is only touched there; message
     * 1 means loading finished.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.setNewData(packages);
            }
        }
    };

    @Override
    protected void initView() {
        context = this;
        binding.back.setOnClickListener(v -> {
            finish();
        });
        binding.tvTitle.setText(StringDecoder.decode(""));

        if (adapter == null) {
            adapter = new ApplicationPackageAdapter();
        }
        binding.rvPackages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvPackages.setAdapter(adapter);
        // The null check keeps the load from starting twice if initView runs again while the
        // thread field is still set.
        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Wraps each installed non-system package in a bean before notifying the
                    // handler.
                    List<PackageInfo> list = new ArrayList<>(AppLaunchUtils.getInstalledNonSystemPackages(context));
                    for (int i = 0; i < list.size(); i++) {
                        ApplicationPackAgeBean applicationBean = new ApplicationPackAgeBean();
                        applicationBean.setPackageInfo(list.get(i));
                        packages.add(applicationBean);
                    }
                    handler.sendEmptyMessage(1);
                    // onDestroy may already have cleared the field
                    Thread thread = loadThread;
                    if (thread != null) {
                        thread.interrupt();
                    }
                }
            });
            loadThread.start();
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (trafficDialog == null) {
                trafficDialog = new AppTrafficSetDialog();
            }
            // The dialog is reused across taps, so the listener and the tapped bean are set again
            // each time.
            trafficDialog.setListener(this::saveTraffic);
            trafficDialog.show(getSupportFragmentManager(), " ");
            trafficDialog.setPackageBean((ApplicationPackAgeBean) adapter.getData().get(position));
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected ActivityApplicationPackListBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityApplicationPackListBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }


    /**
     * Parses traffic with Float.valueOf, which throws NumberFormatException for non-numeric text,
     * then upserts by uid into the stored list: every entry with the same uid takes the new
     * application info and traffic, otherwise the bean is put first. Example: with stored uids
     * [10123, 10200], a bean with uid 10200 updates the second entry and keeps two items, while
     * uid 10300 gives [10300, 10123, 10200].
     */
    private void saveTraffic(
            String traffic, ApplicationPackAgeBean packageBean) {

        Intent intent = new Intent();
        packageBean.setTraffic(Float.valueOf(traffic));
        // The bean travels back to the caller as an extra with result code 2.
        intent.putExtra(StringDecoder.decode(""), packageBean);
        setResult(2, intent);
        if (Hawk.contains(StringDecoder.decode(""))) {
            List<ApplicationPackAgeBean> packageBeans = Hawk.get(StringDecoder.decode(""));
            boolean isMatch = false;
            for (int i = 0; i < packageBeans.size(); i++) {
                if (packageBeans.get(i).getApplicationInfo().uid == packageBean.getApplicationInfo().uid) {
                    packageBeans.get(i).setApplicationInfo(packageBean.getApplicationInfo());
                    packageBeans.get(i).setTraffic(packageBean.getTraffic());
                    isMatch = true;
                }
            }
            if (!isMatch) {
                packageBeans.add(0,packageBean);
            }
            Hawk.put(StringDecoder.decode(""), packageBeans);
        } else {
            List<ApplicationPackAgeBean> packageBeans = new ArrayList<>();
            packageBeans.add(packageBean);
            Hawk.put(StringDecoder.decode(""), packageBeans);
        }
        trafficDialog.dismiss();

        finish();
    }

    /**
     * Interrupts the loader and clears the field, which the loader checks before interrupting
     * itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadThread != null) {
            loadThread.interrupt();
            loadThread = null;

        }
    }

}
