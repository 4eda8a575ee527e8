/*
 * Shows mobile and Wi-Fi data usage: it checks usage access through AppOpsManager, reads byte
 * counts from NetworkStatsManager through NetworkTrafficHelper, and renders them as plan-remaining
 * progress, daily and monthly totals, a weekly stacked bar chart and a grid of managed apps.
 * onViewCreated runs initView once, which sets the initialized flag. onResume repeats the refresh
 * only after that flag is set, so on first creation it runs straight after initView as well. While
 * the screen is RESUMED, a Timer posts message 1 to uiHandler every 5 seconds, which rechecks
 * permission and the Wi-Fi name on the handler's thread. onStop cancels and drops that Timer.
 */
package com.zensaza.traffic.fragment

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.base.utils.ReportUtils
import com.quavafen.stepaward.base.utils.DateUtils
import com.umeng.socialize.utils.ContextUtil
import com.zensaza.traffic.R
import com.zensaza.traffic.TrafficUtils
import com.orhanobut.hawk.Hawk
import com.zensaza.traffic.activity.ApplicationControlActivity
import com.zensaza.traffic.activity.ApplicationPackageListActivity
import com.zensaza.traffic.adapter.TrafficControlAdapter
import com.zensaza.traffic.activity.CourseSettingActivity
import com.zensaza.traffic.bean.ApplicationPackAgeBean
import com.zensaza.traffic.bean.Cash
import com.zensaza.traffic.databinding.FragmentTraffickingControlBinding
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager
import com.zensaza.traffic.weight.TrafficPermisDialog
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvUtils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import unnamed.DataUsageManager
import unnamed.FlagStore
import unnamed.FloatWindowDismissListener
import unnamed.NetworkTrafficHelper
import unnamed.SizeFormatter
import unnamed.hideView
import unnamed.showView

/**
 * Registers the fragment with ARouter under this path so it can be created by path instead of by
 * class reference.
 */
@Route(path = "/traffic/TrafficKingControlFrg")
class TrafficKingControlFrg : BaseFragment() {

    /**
     * Request code used only for the CourseSettingActivity launch; the other launches pass the
     * literals 1, 5 and 10.
     */
    private val requestCode = 4

    // 用于获取流量数据的权限状态
    private var usageAccessGranted = false

    /**
     * 判断流量使用权限的界面
     */
    private var permissionDialog: TrafficPermisDialog? = null

    /**
     * References into barChart, filled by setupChart; rightAxis is configured there and then
     * disabled.
     */
    private var xAxis: XAxis? = null

    private var leftAxis: YAxis? = null

    private var rightAxis: YAxis? = null

    /**
     * Holds today's Wi-Fi bytes despite its name; loadDataUsage must assign it before calling
     * updateDataTexts, which displays it.
     */
    private var todayTotalBytes: Long = 0
    // 初始化标记
    private var initialized = false

    /**
     * Backing list for the app grid; every rebuild ends with one blank ApplicationPackAgeBean,
     * whose null packageInfo marks the "add" tile.
     */
    private val packageList = ArrayList<ApplicationPackAgeBean>()

    /**
     * Created lazily by startRefreshTimer and set back to null in onStop, because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    private var refreshTimer: Timer? = null

    /**
     * Today's mobile bytes as stored by loadDataUsage.
     */
    private var todayBytes: Long = 0

    /**
     * This month's mobile bytes plus the manual deduction added in loadDataUsage.
     */
    private var monthBytes: Long = 0

    private var binding: FragmentTraffickingControlBinding? = null

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the fragment; the Timer thread posts here instead of touching views itself.
     */
    private val uiHandler: Handler = object : Handler() {

        // Annotated because updatePermissionState requires API 23 (M).
        @RequiresApi(Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) { // 刷新权限状态和wifi名称
                updatePermissionState()
                updateWifiName()
            }
        }
    }

    /**
     * Set to true at the start of initView and cleared at its end and again in onResume through
     * clearDataPending.
     */
    private var dataPending = false

    /**
     * Plan size in GB as read from MMKV; refreshDataUsage converts it to bytes with 1024³.
     */
    private var totalDataGb = 0f

    /**
     * Start of the current billing month. It reads the billing day from MMKV (default 0) and moves
     * today to that day at 00:00:00. It steps back one month when today comes before it: with
     * today the 10th and day 15 it gives the 15th of last month, and with today the 20th it gives
     * the 15th of this month. Milliseconds are not cleared. The lenient Calendar rolls month -1 in
     * January into December of the previous year, and day 0 into the last day of the previous
     * month.
     */
    private fun getMonthStartMillis(): Long {
        val dayOfMonth: Int = MmkvUtils.getInt(StringDecoder.decode(""), 0)
        val calendar = Calendar.getInstance()
        val today = calendar[Calendar.DAY_OF_MONTH]
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        if (today < dayOfMonth) {
            calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - 1
        }
        return calendar.timeInMillis
    }

    /**
     * 每5秒刷新一次权限状态和wifi名字
     */
    private fun startRefreshTimer() {
        if (refreshTimer == null) {
            refreshTimer = Timer()
        }
        // Zero delay, then every 5000 ms on the Timer's own background thread, which is why the
        // task only sends a message instead of updating views.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                // 只有在 RESUMED 状态才发消息
                lifecycle.currentState?.let {
                    // Messages are sent only while RESUMED, so a paused or stopped screen skips
                    // the refresh even if the Timer is still alive.
                    if (it == Lifecycle.State.RESUMED) {
                        uiHandler.sendEmptyMessage(1)
                    }
                }

            }
        }, 0, 5000)
    }

    /**
     * 更新包含wifi的界面
     */
    private fun updateWifiName() {
        // The system service is cast to WifiManager; the current connection's SSID may be null
        // when there is no Wi-Fi info.
        val wifiMgr =
            requireContext().applicationContext.getSystemService(StringDecoder.decode("")) as WifiManager
        val info = wifiMgr.connectionInfo
        val wifiNameText = info?.ssid
        // A null SSID and the specific placeholder value compared below both write fixed texts to
        // the two Wi-Fi name views and return early.
        if (null == wifiNameText) {
            binding?.tvWifiName?.text =
                StringDecoder.decode("")
            binding?.tvWifiNameSecondary?.text =
                StringDecoder.decode("")
            return
        }
        if (wifiNameText == StringDecoder.decode("")) {
            binding?.tvWifiName?.text = StringDecoder.decode("")
            binding?.tvWifiNameSecondary?.text = StringDecoder.decode("")
            return
        }
        // Any other SSID is shown unchanged in both the primary and the secondary view.
        binding?.tvWifiName?.text = wifiNameText
        binding?.tvWifiNameSecondary?.text = wifiNameText
    }

    private fun emptyHook() {
    }

    /**
     * Counterpart of the flag set at the start of initView.
     */
    private fun clearDataPending() { dataPending = false }

    /**
     * 检查流量使用权限，已开启时加载流量数据
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun updatePermissionState() {
        // The isDetached guard keeps requireContext from being called with no host; the SDK check
        // gates the AppOpsManager use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isDetached) {
            val appOps = requireContext().getSystemService(StringDecoder.decode("")) as AppOpsManager
            // checkOpNoThrow returns a mode rather than throwing; only MODE_ALLOWED counts as
            // granted, and any other mode takes the else branch.
            if (appOps.checkOpNoThrow(
                    StringDecoder.decode(""),
                    android.os.Process.myUid(),
                    ContextUtil.getPackageName()
                ) == AppOpsManager.MODE_ALLOWED
            ) {
                binding?.tvOpenPermission?.visibility = View.GONE
                binding?.tvPermissionGranted?.visibility = View.VISIBLE
                usageAccessGranted = true
                // Usage data is loaded only on the granted path, because NetworkStatsManager
                // queries depend on usage access; the flag set just above is what the app-list
                // click later reads.
                loadDataUsage()
            } else {
                usageAccessGranted = false
                binding?.tvOpenPermission?.visibility = View.VISIBLE
                binding?.tvPermissionGranted?.visibility = View.GONE
            }
        }
    }

    /**
     * 根据套餐总量计算剩余流量、使用比例和距离结算日的天数
     */
    private fun refreshDataUsage() {
        val planKey = StringDecoder.decode("")
        var extraBytes = 0f
        // A stored plan value of 0 means no plan is set; in that case only the remaining-data text
        // is hidden (else branch at the end).
        val noPlan = MmkvUtils.getFloat(planKey, 0f) == 0f
        if (!noPlan) {
            binding?.tvPlanTitle?.text = StringDecoder.decode("")
            totalDataGb = MmkvUtils.getFloat(StringDecoder.decode(""), 0f)
            val format = DecimalFormat(StringDecoder.decode(""), DecimalFormatSymbols(Locale.US))
            if (MmkvUtils.getFloat(StringDecoder.decode(""), 0f) != 0f) {
                // The extra amount is stored in GB and converted to bytes: 0.5 becomes 0.5 ×
                // 1073741824 = 536870912.
                extraBytes = 1073741824 * MmkvUtils.getFloat(StringDecoder.decode(""), 0f)
            }
            val monthStart = getMonthStartMillis()
            val usedBytes: Long
            // Below API 23 the used amount is taken as 0. If the stats service is missing, the
            // method returns here and leaves every view unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nsm = requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
                    ?: return
                usedBytes = NetworkTrafficHelper.getInstance(nsm).getMobileBytesSince(requireContext(), monthStart)
            } else {
                usedBytes = 0L
            }
            val unit = 1024f
            // Converts the plan from GB to bytes through the float's decimal string, so the long
            // follows the float's printed digits.
            val totalBytes = BigDecimal((totalDataGb * unit * unit * unit).toString()).toLong()
            // Remaining = plan − used this billing month − extra; a negative result means the plan
            // is exceeded.
            val remainingBytes = (totalBytes - usedBytes - extraBytes).toLong()
            val overUsed = remainingBytes < 0L
            // formatSize gets the absolute value; index 0 holds the number and index 1 the unit,
            // and they are joined only when not over the plan.
            val sizeParts = SizeFormatter.formatSize(Math.abs(remainingBytes), 1)
            if (overUsed) {
                binding?.tvRemainingData?.text = StringDecoder.decode("")
            } else {
                binding?.tvRemainingData?.text = sizeParts[0] + sizeParts[1]
            }
            binding?.tvRemainingData?.visibility = View.VISIBLE
            if (!overUsed) {
                // Fraction of the plan still left. For example, 3 GB left of 4 GB gives 0.75,
                // which is not above 0.75, so it takes the second colour branch. Both branches set
                // the same rounded value on the progress view and differ only in the decoded
                // colour strings.
                val ratio = remainingBytes / (totalBytes * 1.0f)
                val roundedRatio: Float = java.lang.Float.valueOf(format.format(ratio.toDouble()))
                // 剩余超过75%与其余情况使用不同颜色
                if (ratio > 0.75f) {
                    binding?.llToDayData?.setProgress(
                        java.lang.Float.valueOf(format.format(roundedRatio.toDouble())).toFloat(),
                        StringDecoder.decode("")
                    )
                    binding?.tvUsagePercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    binding?.llToDayData?.setProgress(
                        java.lang.Float.valueOf(format.format(roundedRatio.toDouble())).toFloat(),
                        StringDecoder.decode("")
                    )
                    binding?.tvUsagePercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
                // Shows the rounded fraction times 100 as a Double string, so a rounded 0.5
                // displays as "50.0%".
                binding?.tvUsagePercent?.text =
                    (java.lang.Double.valueOf(format.format(roundedRatio.toDouble())).toDouble() * 100).toString() + "%"
            } else {
                // Over the plan, the progress is pinned full at 1.0 and the percentage view shows
                // a fixed text.
                binding?.llToDayData?.setProgress(1.0f, StringDecoder.decode(""))
                binding?.tvUsagePercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding?.tvUsagePercent?.text = StringDecoder.decode("")
            }
            // Reset day read from MMKV with default 0 and shown as a plain number.
            val resetDay = MmkvUtils.getInt(StringDecoder.decode(""), 0)
            binding?.tvResetDay?.text = "$resetDay"
            // 计算距离下一个结算日的天数
            val calendar = Calendar.getInstance()
            val now = calendar.time
            val today = calendar[Calendar.DAY_OF_MONTH]
            val month = calendar[Calendar.MONTH]
            // If today is past the reset day the target moves to next month; MONTH is set before
            // DAY_OF_MONTH. With today the 20th and reset day 15 the target is the 15th of next
            // month; on the 10th it is the 15th of this month. The target keeps the current time
            // of day, so daysBetween compares two moments at the same clock time.
            if (today > resetDay) {
                calendar[Calendar.MONTH] = month + 1
            }
            calendar[Calendar.DAY_OF_MONTH] = resetDay
            val daysLeft = DateUtils.daysBetween(now, calendar.time)
            binding?.tvDaysUntilReset?.text = "$daysLeft"
        } else {
            binding?.tvRemainingData?.visibility = View.GONE
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun loadDataUsage() {
        val now = System.currentTimeMillis()
        // Midnight today, used as the start of both "today" queries below.
        val ssyd = normalizeTime(now)

        val ctx = requireContext()
        val nsm = ctx.getSystemService(StringDecoder.decode("")) as NetworkStatsManager? ?: return

        // When a stored float is nonzero, a stored GB value times 1073741824 is added in bytes
        // despite the "Mb" name; for example, 1.5 adds 1610612736.
        val manualDeductionMb: Float = if (MmkvUtils.getFloat(StringDecoder.decode(""), 0f) != 0f) MmkvUtils.getFloatDefault(StringDecoder.decode("")) * 1073741824 else 0f

        // 本月移动流量
        val mobileMonth = NetworkTrafficHelper.getInstance(nsm)
            .getMobileBytesSince(ctx, getMonthStartMillis())

        // The month total shown is mobile bytes since the billing-month start plus the manual
        // amount; the sum is truncated to Long.
        val mobileMonthBytes: Long = (mobileMonth + manualDeductionMb).toLong()

        monthBytes = mobileMonthBytes
        binding?.tvMonthMobileData?.text = formatBytes(mobileMonthBytes)

        // 今日移动流量
        val mobileToday = NetworkTrafficHelper.getInstance(nsm)
            .getMobileBytesSince(ctx, ssyd)
        todayBytes = mobileToday
        binding?.tvTodayMobileData?.text = formatBytes(mobileToday)

        // 今日Wi-Fi流量
        todayTotalBytes = NetworkTrafficHelper.getInstance(nsm).getWifiBytesSince(ctx, ssyd)

        updateDataTexts(nsm)
    }

    /**
     * Fills the Wi-Fi views. The local named mobileMonthBytes actually holds Wi-Fi bytes since the
     * billing-month start (0 below API 23), and it is written to both month Wi-Fi views.
     */
    private fun updateDataTexts(nsm: NetworkStatsManager) {
        // 计算本月Wi-Fi流量
        val monthStart = getMonthStartMillis()

        val mobileMonthBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkTrafficHelper.getInstance(nsm).getWifiBytesSince(requireContext(), monthStart)
        } else {
            0L
        }

        binding?.tvMonthWifiData?.text = formatBytes(mobileMonthBytes)
        binding?.tvMonthWifiDataSecondary?.text = formatBytes(mobileMonthBytes)
        // 今日Wi-Fi流量
        binding?.tvTodayWifiData?.text = formatBytes(todayTotalBytes)
    }

    /**
     * 所在日的零点
     */
    fun normalizeTime(time: Long): Long {
        // Truncates to midnight in the default time zone: 14:35:20.123 becomes 00:00:00.000 of the
        // same day.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * 字节转换为带单位的字符串
     */
    fun formatBytes(bytes: Long): String? {
        // Exactly 0 returns a fixed text. Otherwise the value is scaled by the largest power of
        // 1024 below it and a decoded unit is appended: 1536 is formatted from 1.5 and 5242880
        // from 5.0. 1024 * 1024 * 1024 still fits in Int, so the comparisons with Long hold, and
        // negative input falls into the first branch.
        val format = DecimalFormat(StringDecoder.decode(""))
        if (bytes == 0L) {
            return StringDecoder.decode("")
        }
        if (bytes < 1024) {
            return format.format(bytes.toDouble()) + StringDecoder.decode("")
        } else if (bytes < 1024 * 1024) {
            return format.format(bytes.toDouble() / 1024) + StringDecoder.decode("")
        } else if (bytes < 1024 * 1024 * 1024) {
            return format.format(bytes.toDouble() / (1024 * 1024)) + StringDecoder.decode("")
        } else {
            return format.format(bytes.toDouble() / (1024 * 1024 * 1024)) + StringDecoder.decode("")
        }
    }

    /**
     * 按大小换算后只返回数值，不带单位
     */
    fun formatMegabytes(megabytes: Float): String? {
        // Same 1024 ladder as formatBytes, using float thresholds of 1024², about 1024³ and the
        // matching divisors, but it returns only the number: 2048 gives the formatted 2.
        val format = DecimalFormat(StringDecoder.decode(""))
        if (megabytes < 1024f) {
            return format.format(megabytes.toDouble())
        } else if (megabytes < 1.048576E6f) {
            return format.format(megabytes.toDouble() / 1024)
        } else if (megabytes < 1.0737418E9f) {
            return format.format(megabytes.toDouble() / 1048576)
        } else {
            return format.format(megabytes.toDouble() / 1073741824)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun initView() {
        // The flag is set first; on first creation onResume runs after onViewCreated and, seeing
        // it, repeats the refreshes. setupChart must run before loadWeeklyChart so the chart is
        // configured when data is attached. addPackageItem installs the adapter that
        // refreshPackageItems later notifies.
        initialized = true
        dataPending = true
        updatePermissionState()
        refreshDataUsage()
        setupChart()
        updateWifiName()
        loadWeeklyChart()
        addPackageItem()
        startRefreshTimer()
        clearDataPending()
        registerFloatWindowListener()
        bindClickListeners()
    }

    private fun addPackageItem(){
        // Seeds the grid with just the blank "add" tile; saved apps are loaded later by
        // refreshPackageItems.
        packageList.add(ApplicationPackAgeBean())
        val adapter = TrafficControlAdapter()
        binding?.rvTrafficControl?.layoutManager = GridLayoutManager(requireContext(), 4)
        binding?.rvTrafficControl?.adapter = adapter
        adapter.setNewData(packageList)
        // 末尾的空项为添加入口，其余为已管理的应用
        adapter.setOnItemClickListener { _, _, position ->
            if (packageList[position].packageInfo == null) {
                // The blank tile opens the app picker with request code 1. Any real app opens
                // ApplicationControlActivity with code 5, and no extra identifies which app was
                // clicked.
                startActivityForResult(Intent(activity, ApplicationPackageListActivity::class.java), 1)
            } else {
                startActivityForResult(Intent(activity, ApplicationControlActivity::class.java), 5)
            }
        }
    }

    /**
     * 重新读取已管理的应用，末尾保留添加入口
     */
    private fun refreshPackageItems() {
        // Rebuilds from Hawk storage: it clears the list, adds saved entries only when the key
        // exists and the value is non-null, then appends the blank tile so the "add" entry stays
        // last.
        packageList.clear()
        if (Hawk.contains(StringDecoder.decode(""))) {
            val saved: List<ApplicationPackAgeBean>? = Hawk.get<List<ApplicationPackAgeBean>>(StringDecoder.decode(""))
            saved?.let { packageList.addAll(it) }
        }
        packageList.add(ApplicationPackAgeBean())
        binding?.rvTrafficControl?.adapter?.notifyDataSetChanged()
    }

    /**
     * 悬浮窗关闭监听
     */
    private fun registerFloatWindowListener(){
        // Keeps the open and close buttons in step when the floating window is dismissed from
        // outside this fragment, mirroring the close-button click in bindClickListeners.
        FloatWindowManager.setOnDismissListener(object : FloatWindowDismissListener {
            override fun onDismiss() {
                getBinding()?.tvCloseFloatWindow?.visibility = View.GONE
                getBinding()?.tvOpenFloatWindow?.visibility = View.VISIBLE
            }
        })
    }

    private fun setupChart() {
        // Makes the chart static: touch, scaling and pinch zoom are off, and there are no markers
        // or highlights. The left axis starts at 0, the right axis is disabled, and labels come
        // from the two nested formatters.
        binding?.barChart?.description?.isEnabled = false
        binding?.barChart?.setMaxVisibleValueCount(40)
        binding?.barChart?.setDrawBorders(false)

        xAxis = binding?.barChart?.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        leftAxis = binding?.barChart?.axisLeft
        rightAxis = binding?.barChart?.axisRight

        xAxis?.setDrawGridLines(false)
        leftAxis?.setDrawGridLines(false)
        rightAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)
        xAxis?.setValueFormatter(UnitValueFormatter())
        rightAxis?.enableGridDashedLine(10f, 10f, 0f)

        // scaling can now only be done on x- and y-axis separately
        binding?.barChart?.setPinchZoom(false)
        binding?.barChart?.setDrawGridBackground(false)
        binding?.barChart?.setDrawBarShadow(false)
        // 禁止双指左右滑动和缩放
        binding?.barChart?.setScaleEnabled(false)
        binding?.barChart?.setTouchEnabled(false)
        binding?.barChart?.setDrawValueAboveBar(false)
        binding?.barChart?.setDrawMarkers(false)
        binding?.barChart?.setHighlightFullBarEnabled(false)

        // The !! requires binding to be set, which holds because initView runs from onViewCreated
        // after onCreateView.
        val axisLeft = binding?.barChart?.axisLeft!!
        axisLeft.setValueFormatter(ChartLabelFormatter())
        axisLeft.setAxisMinimum(0f)

        binding?.barChart?.axisRight?.isEnabled = false

        val l: Legend = binding?.barChart?.legend!!
        l.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            formSize = 8f
            formToTextSpace = 10f
            xEntrySpace = 6f
        }
    }

    /**
     * 本周每天的移动/Wi-Fi流量堆叠柱状图
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun loadWeeklyChart() {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_WEEK]
        // Setting DAY_OF_WEEK to 1 (Calendar.SUNDAY) and reading it back makes firstDay 1, so the
        // bars sit at x = 1..7.
        calendar[Calendar.DAY_OF_WEEK] = 1
        val firstDay = calendar[Calendar.DAY_OF_WEEK].toLong()
        val entries = ArrayList<BarEntry>()
        val nsm = requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager? ?: return
        // Takes today's formatted date and a pattern; the loop then reads indices 0..6, so the
        // returned list must hold at least seven start times.
        val weekPoints = TrafficUtils.getWeekTimestamps(
            formatDate(System.currentTimeMillis()).toString(),
            StringDecoder.decode("")
        )
        for (i in 0 until 7) {
            val start: Long
            val end: Long
            start = weekPoints[i]
            // Each day ends where the next begins; the last one ends 86,400,000 ms (24 h) after
            // its start.
            if (i < weekPoints.size - 1) {
                end = weekPoints[i + 1]
            } else {
                end = weekPoints[i] + 24 * 60 * 60 * 1000L
            }
            StringDecoder.decode("")
            val rangeLog = StringDecoder.decode("") + start + StringDecoder.decode("") + end + StringDecoder.decode("") + i
            val mobile = NetworkTrafficHelper.getInstance(nsm).getMobileBytesInRange(requireContext(), start, end)
            val wifi = NetworkTrafficHelper.getInstance(nsm).getWifiBytesInRange(requireContext(), start, end)
            // every bar in MB, so that the stacked heights compare
            val mobileValue = mobile / 1048576f
            // For example, 5242880 bytes becomes a segment 5.0 high.
            val wifiValue = wifi / 1048576f
            // Each bar stacks [mobile, wifi] in that order, matching the order of the two colours
            // and the stack labels below.
            entries.add(BarEntry((i + firstDay).toFloat(), floatArrayOf(mobileValue, wifiValue), null as Any?))
        }
        // When the chart already has a data set, only its values are replaced and both the data
        // and the chart are notified, so the styling from the first build is kept.
        if (binding?.barChart?.data != null && binding?.barChart?.data!!.dataSetCount > 0) {
            // 已有数据时只替换数据
            val dataSet = binding?.barChart!!.data.getDataSetByIndex(0) as BarDataSet
            dataSet.setValues(entries)
            binding?.barChart!!.data.notifyDataChanged()
            binding?.barChart!!.notifyDataSetChanged()
        } else {
            val dataSet = BarDataSet(entries, " ")
            dataSet.setDrawIcons(false)
            dataSet.setColors(
                ContextCompat.getColor(requireContext(), R.color.color_7291F3),
                ContextCompat.getColor(requireContext(), R.color.color_27DDCB)
            )
            // The mobile stack label is copied from the tvMobileTitle view's text.
            dataSet.setStackLabels(arrayOf(binding?.tvMobileTitle?.text.toString(), StringDecoder.decode("")))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(dataSet)
            val barData = BarData(dataSets)
            barData.setValueFormatter(ChartLabelFormatter())
            barData.setValueTextColor(-1)
            barData.setHighlightEnabled(false)
            binding?.barChart?.data = barData
        }
        binding?.barChart?.setFitBars(true)
        // Value labels are switched off for every data set on both paths, so only the bars and
        // axes show numbers.
        for (set in binding?.barChart?.data?.dataSets!!) {
            (set as BarDataSet).setDrawValues(false)
        }
        binding?.barChart?.invalidate()
    }

    fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTraffickingControlBinding {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        return FragmentTraffickingControlBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = inflateBinding(inflater, container)
        // Non-null here because binding was assigned on the line above.
        return binding!!.root
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {

        // Skipped until initView has run. The refresh order is Wi-Fi name, permission (which loads
        // usage data when granted), weekly chart, plan, then apps. The timer is restarted because
        // onStop discarded it.
        super.onResume()
        if (initialized) {
            updateWifiName()
            // 1. 权限
            updatePermissionState()

            // 2. 图表
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loadWeeklyChart()
            }

            // 3. 流量
            refreshDataUsage()
            refreshPackageItems()
            emptyHook()

            //恢复刷新定时器
            startRefreshTimer()
            //清空待发送的流量
            clearDataPending()
            // Same condition that makes bindClickListeners show layoutCash, so the amount is
            // fetched only when that layout is visible.
            if (!FlagStore.isEnabled() && !FlagStore.getOtherFlag()) {
                fetchCashMoney()
            }

        }
    }

    /**
     * 获取提现金额
     */
    private fun fetchCashMoney(){
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode(""))).request(object : IResponse<Cash?> {
            override fun onSuccess(cash: Cash?) {
                // The response may arrive after the screen has stopped; the text is written only
                // while the lifecycle is at least STARTED.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
                    getBinding()?.tvCashMoney?.text = cash?.getMoney()
                }
            }

            // Failures are ignored, so the previous amount stays on screen.
            override fun onFailure(code: String?, msg: String?) {

            }

        })
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops further messages; nulling lets startRefreshTimer build a new Timer on
        // the next resume.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding already exists for every step of initView.
        initView()
    }

    fun formatDate(date: Long): String? {
        // Uses the default locale; its output is passed into TrafficUtils.getWeekTimestamps.
        val format = SimpleDateFormat(StringDecoder.decode(""))
        return format.format(Date(date))
    }

    /**
     * Accessor used by the float-window and network callbacks.
     */
    protected fun getBinding(): FragmentTraffickingControlBinding? {
        return binding
    }

    /**
     * Left empty; loading happens in initView and onResume instead.
     */
    override fun onLazyLoad() {
    }

    /**
     * 流量的权限未开启时跳转到设置页
     */
    private fun openUsageAccessSettings() {
        // Opens the settings screen with request code 10 only when access is not yet allowed; if
        // it is already granted, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val appOps = requireContext().getSystemService(StringDecoder.decode("")) as AppOpsManager
            if (appOps.checkOpNoThrow(
                    StringDecoder.decode(""),
                    android.os.Process.myUid(),
                    ContextUtil.getPackageName()
                ) != AppOpsManager.MODE_ALLOWED
            ) {
                startActivityForResult(Intent(StringDecoder.decode("")), 10)
            }
        }
    }

    private fun bindClickListeners(){
        if (!FlagStore.isEnabled() && !FlagStore.getOtherFlag()) {
            // The cash layout is shown only when both FlagStore checks are false; otherwise it is
            // hidden.
            binding?.layoutCash.showView()
        } else {
            binding?.layoutCash.hideView()
        }

        binding?.tvCloseFloatWindow?.setOnClickListener {
            // 关闭悬浮窗
            FloatWindowManager.dismiss()
            binding?.tvCloseFloatWindow?.visibility = View.GONE
            binding?.tvOpenFloatWindow?.visibility = View.VISIBLE
        }

        binding?.ivAppList?.setOnClickListener {
            // The callback uses usageAccessGranted as last set by updatePermissionState, which
            // refreshes on resume and every 5 seconds.
            DataUsageManager.getInstance(requireContext()).requestPermission(requireActivity()) {
                if (usageAccessGranted) {
                    startActivityForResult(Intent(activity, ApplicationPackageListActivity::class.java), 1)
                } else {
                    openUsageAccessSettings()
                }
            }
        }

        binding?.tvUsageAccess?.setOnClickListener {
            DataUsageManager.getInstance(requireContext()).requestPermission(requireActivity()) {
                openUsageAccessSettings()
            }
        }

        //每日数据
        binding?.llToDayData?.setOnClickListener {
            // llToDayData is also the progress view set in refreshDataUsage. Clicking it shows
            // today's content and hides the month section, and the month tab below does the
            // reverse.
            binding?.ivTodayIndicator?.visibility = View.VISIBLE
            binding?.llMonthData?.visibility = View.GONE

            binding?.layoutTodayContent?.visibility = View.VISIBLE
            binding?.layoutMonthContent?.visibility = View.GONE
        }

        //每月数据
        binding?.layoutMonthTab?.setOnClickListener {
            // Besides switching tabs, this click also starts DataUsageManager for the activity.
            DataUsageManager.getInstance(requireContext()).start(requireActivity())
            binding?.ivTodayIndicator?.visibility = View.GONE
            binding?.llMonthData?.visibility = View.VISIBLE
            binding?.layoutTodayContent?.visibility = View.GONE
            binding?.layoutMonthContent?.visibility = View.VISIBLE
        }

        binding?.tvCourseSetting?.setOnClickListener {
            startActivityForResult(Intent(activity, CourseSettingActivity::class.java), requestCode)
        }

        binding?.tvOpenPermission?.setOnClickListener {
            // The dialog is created once and reused. It is marked not granted after each show.
            if (permissionDialog == null) {
                permissionDialog = TrafficPermisDialog(activity)
            }
            permissionDialog?.show(requireActivity().supportFragmentManager, " ")
            permissionDialog?.setPermissionGranted(false)
        }

        binding?.ivLaunchReport?.setOnClickListener {
            ReportUtils.reportAppLaunch(requireContext())
        }

        binding?.ivEventReport?.setOnClickListener {
            ReportUtils.reportDefaultEvent(requireContext())
        }

        binding?.layoutNavigate?.setOnClickListener {
            // Route path, an int extra of 0 and a boolean extra of true, all with decoded keys.
            ARouter.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), 0)
                .withBoolean(StringDecoder.decode(""), true).navigation()
        }
    }

    /**
     * X轴刻度格式化
     */
    class UnitValueFormatter : ValueFormatter() {
        /**
         * Labels x-axis positions 1..7 from loadWeeklyChart as a decoded prefix followed by the
         * formatted position.
         */
        private val mFormat: DecimalFormat =
            DecimalFormat(StringDecoder.decode(""))

        override fun getFormattedValue(value: Float): String {
            return StringDecoder.decode("") + mFormat.format(value.toDouble())
        }
    }

    private class ChartLabelFormatter : ValueFormatter() {
        /**
         * The bar, axis and candle overrides delegate to super, which in this chart library routes
         * to getFormattedValue. As a result, left-axis labels and bar values both go through
         * mFormat.
         */
        private val mFormat: DecimalFormat =
            DecimalFormat(StringDecoder.decode(""))

        override fun getBarLabel(barEntry: BarEntry): String {
            return super.getBarLabel(barEntry)
        }

        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return super.getAxisLabel(value, axis)
        }

        override fun getCandleLabel(candleEntry: CandleEntry): String {
            return super.getCandleLabel(candleEntry)
        }

        override fun getFormattedValue(value: Float): String {
            return mFormat.format(value.toDouble())
        }
    }
}
