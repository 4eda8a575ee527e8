/*
 * Shows the stored list of chosen applications and lets the user tick entries and delete them in
 * an edit pass. The list lives in packages, is loaded from Hawk storage, shown through the adapter
 * and written back to storage when edit mode is left, and onResume reloads it from storage. Back
 * and finishing both return result code 5 to the caller.
 */
package com.zensaza.traffic.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.ApplicationControlAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationControlBinding;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplicationControlActivity extends AbstractActivity<ActivityApplicationControlBinding> {

    private ApplicationControlAdapter adapter;
    /**
     * True between the first and second tap on tvEdit, and toggled in that listener.
     */
    private boolean editMode = false;
    /**
     * Working copy of the stored entries: removals are made here and then this list is written
     * back to storage.
     */
    private List<ApplicationPackAgeBean> packages = new ArrayList<>();

    @Override
    protected void initView() {
        binding.back.setOnClickListener(v -> {
            setResult(5);
            finish();
        });
        if (adapter == null) {
            adapter = new ApplicationControlAdapter();
        }
        binding.rvApplications.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvApplications.setAdapter(adapter);
        if (Hawk.contains(StringDecoder.decode(""))) {
            List<ApplicationPackAgeBean> packageBeans = Hawk.get(StringDecoder.decode(""));
            packages.addAll(packageBeans);
        }
        adapter.setNewData(packages);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_check) {//选中取消
                // Only the check icon toggles selection, and the flag is read when edit mode is
                // left.
                adapter.getData().get(position).setSelect(!adapter.getData().get(position).isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        binding.addApp.setOnClickListener(v -> {
            startActivity(new Intent(this, ApplicationPackageListActivity.class));
        });
        // The first tap shows every row in edit state, and the second tap clears edit state, drops
        // ticked rows, saves and closes the screen.
        binding.tvEdit.setOnClickListener(v -> {
            editMode = !editMode;
            if (editMode) {

                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setEdit(true);
                }
                adapter.notifyDataSetChanged();
                binding.tvEdit.setText(StringDecoder.decode(""));

            } else {

                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setEdit(false);
                }
                // Walks backwards so that removals cannot shift indices that remain to be visited.
                for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                    if (adapter.getData().get(i).isSelect()) {
                        packages.remove(adapter.getData().get(i));
                    }
                }
                // Persists the reduced list; without this the deletions would reappear on the next
                // load.
                Hawk.put(StringDecoder.decode(""), packages);
                adapter.notifyDataSetChanged();
                setResult(5);
                finish();

            }
        });


    }


    @Override
    protected ActivityApplicationControlBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityApplicationControlBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    /**
     * Rereads storage each time the screen comes back, replacing both packages and the adapter
     * data, so entries saved while another screen was on top are shown. Skipped when nothing has
     * been stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            if (Hawk.contains(StringDecoder.decode(""))) {
                List<ApplicationPackAgeBean> packageBeanList = Hawk.get(StringDecoder.decode(""));
                StringDecoder.decode("");
                String lengthOfList = packageBeanList.size() + "";
                packages.clear();
                packages.addAll(packageBeanList);
                adapter.setNewData(packageBeanList);
            }
        }
    }


}
