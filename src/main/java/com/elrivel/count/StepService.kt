/*
 * Runs a bindable, sticky service that counts the current date's steps and keeps them as a JSON
 * history list. onCreate loads the stored history and registers a broadcast receiver. It then
 * picks a step counter, a step detector or the accelerometer-based StepCounterHelper on a
 * background thread. Each sensor update changes todaySteps, notifies stepCallback and restarts a
 * five-second timer; when the timer finishes, the history is written back through PrefsStore. When
 * the formatted date changes, the history is reloaded, which resets todaySteps to zero unless the
 * last record matches the new date.
 */
package com.elrivel.count

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder

import com.applovin.impl.sdk.W8AfRX5
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Date

import unnamed.PrefsStore
import unnamed.StepCounterHelper

class StepService : Service() {

    /**
     * onBind hands this same binder to every client.
     */
    private val binder = LocalBinder()

    /**
     * Its output is the date stored in each StepEntity and compared against currentDate, so
     * changing the pattern breaks matching with already stored records.
     */
    @SuppressLint("SimpleDateFormat")
    private var historyDateFormat = SimpleDateFormat(W8AfRX5.W8AfRX5(""))

    /**
     * Used only by checkDate, where its output is compared with a fixed string.
     */
    @SuppressLint("SimpleDateFormat")
    private var dateFormat = SimpleDateFormat(W8AfRX5.W8AfRX5(""))

    private var sensorManager: SensorManager? = null
    /**
     * Receives todaySteps after every step-sensor update and after each loadHistory; while null,
     * nobody is notified.
     */
    private var stepCallback: StepSensorListener? = null
    /**
     * Created lazily by restartSaveTimer and reused afterwards.
     */
    private var saveTimer: StepTimer? = null
    /**
     * Only set up when no step counter or step detector is available, or below KitKat.
     */
    private var stepCounter: StepCounterHelper? = null

    companion object {
        @JvmField
        val storageKey = W8AfRX5.W8AfRX5("")
    }

    /** 历史步数 */
    private var stepHistory: MutableList<StepEntity>? = null
    /** 当前步数 */
    private var todaySteps = 0
    /** 手机重启后当时的总步数 */
    private var rawSteps = 0
    /** 传感器类型 */
    private var sensorType = -1
    /** 当前日期 */
    private var currentDate = ""
    /** 是否是第一次启动 */
    private var firstRun = true
    /** 是否已记录基准总步数 */
    private var baselineReady = false
    /** 基准总步数 */
    private var baselineSteps = 0
    /** 上次相对基准的步数增量 */
    private var lastDeltaSteps = 0

    override fun onBind(intent: Intent?): IBinder {
        return this.binder
    }

    override fun onCreate() {
        super.onCreate()
        // History is loaded first so todaySteps starts from the stored value before any sensor
        // event adds to it.
        loadHistory()
        registerActionReceiver()
        // Sensor lookup and registration run off the main thread, so sensorManager, sensorType and
        // stepCounter are written from this worker thread.
        Thread {
            initSensorManager()
        }.start()
    }

    /**
     * Assigned in registerActionReceiver and unregistered in onDestroy, so onCreate must run
     * before onDestroy.
     */
    private lateinit var actionReceiver: BroadcastReceiver
    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(W8AfRX5.W8AfRX5(""))
        intentFilter.addAction(W8AfRX5.W8AfRX5(""))
        intentFilter.addAction(W8AfRX5.W8AfRX5(""))
        intentFilter.addAction(W8AfRX5.W8AfRX5(""))
        intentFilter.addAction(W8AfRX5.W8AfRX5(""))
        intentFilter.addAction(W8AfRX5.W8AfRX5(""))
        actionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Every listed action saves and re-checks the date before logging; the per-action
                // branches below add nothing.
                saveHistory()
                checkDate()
                StepLogger.logEvent("${intent.action}")
                when (intent.action) {
                    W8AfRX5.W8AfRX5("") -> {

                    }

                    W8AfRX5.W8AfRX5("") -> {

                    }

                    W8AfRX5.W8AfRX5("") -> {

                    }

                    W8AfRX5.W8AfRX5("") -> {

                    }

                    W8AfRX5.W8AfRX5("") -> {

                    }

                    W8AfRX5.W8AfRX5("") -> {

                    }
                }
            }
        }
        registerReceiver(actionReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(actionReceiver)
        sensorManager?.unregisterListener(sensorListener)
        sensorManager?.unregisterListener(stepCounter?.getSensorListener())
    }

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return
            when (sensorType) {
                Sensor.TYPE_STEP_COUNTER -> {
                    // A step counter reports the cumulative total as a float in values[0].
                    rawSteps = event.values[0].toInt()

                    // On the first event, the steps taken since the last save are added. For
                    // example, if the last record is today with totalStep 1000 and step 300, a raw
                    // reading of 1250 gives 300 + 250 = 550. A raw value not above the stored
                    // total adds nothing, and firstRun is cleared only when history is non-empty.
                    if (firstRun) {
                        if (!stepHistory.isNullOrEmpty()) {
                            stepHistory?.let {
                                if (it.last().date == getCurrentDate()) {
                                    if (rawSteps > it.last().totalStep) {
                                        todaySteps += rawSteps - it.last().totalStep
                                        saveHistory()
                                    }
                                }
                            }
                            firstRun = false
                        }
                    }

                    // The first reading becomes the baseline and adds nothing; later readings add
                    // the change since the previous reading.
                    if (!baselineReady) {
                        baselineReady = true
                        baselineSteps = rawSteps
                    } else {
                        val deltaFromStart = rawSteps - baselineSteps

                        // Example: baseline 1250, readings 1260 then 1265 give deltas 10 and 15,
                        // so increments of 10 and then 5.
                        val increment = deltaFromStart - lastDeltaSteps
                        todaySteps += increment
                        lastDeltaSteps = deltaFromStart

                    }
                    StepLogger.logEvent(W8AfRX5.W8AfRX5("") + rawSteps)
                }

                Sensor.TYPE_STEP_DETECTOR -> {
                    // A step detector reports 1.0 for each detected step.
                    if (event.values[0] == 1.0f) {
                        todaySteps += 1
                    }
                }
            }

            // Each update is pushed to the callback, and the save is postponed until five seconds
            // after the latest update.
            if (sensorType == Sensor.TYPE_STEP_COUNTER || sensorType == Sensor.TYPE_STEP_DETECTOR) {
                stepCallback?.onStepChanged(todaySteps)
                restartSaveTimer()
            }

        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }

    /**
     * The step counter is preferred over the step detector; the accelerometer helper is used only
     * when neither sensor exists.
     */
    private fun registerSensor() {
        sensorManager?.let { manager ->
            val counterSensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            val detectorSensor =
                manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)

            when {
                counterSensor != null -> {
                    sensorType = Sensor.TYPE_STEP_COUNTER
                    manager.registerListener(
                        sensorListener,
                        counterSensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                detectorSensor != null -> {
                    sensorType = Sensor.TYPE_STEP_DETECTOR
                    manager.registerListener(
                        sensorListener,
                        detectorSensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                else -> {
                    StepLogger.logEvent(W8AfRX5.W8AfRX5(""))
                    registerLegacyListener()
                }
            }
        }
    }

    private fun registerLegacyListener() {
        // The helper is seeded with todaySteps. Its change listener then replaces todaySteps with
        // the helper's own count instead of adding to it.
        stepCounter = StepCounterHelper()
        stepCounter?.setStepCount(todaySteps)
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // result is false when sensorManager is null or registration fails.
        val result = sensorManager?.registerListener(
            stepCounter?.getSensorListener(), accelerometer, SensorManager.SENSOR_DELAY_UI
        ) ?: false
        stepCounter?.setOnStepChangeListener {
            todaySteps = it
            restartSaveTimer()
        }
        StepLogger.logEvent(W8AfRX5.W8AfRX5("") + result)
    }

    private fun initSensorManager() {
        if (sensorManager != null) {
            sensorManager = null
        }
        sensorManager = getSystemService(W8AfRX5.W8AfRX5("")) as SensorManager
        // Step counter and step detector sensors exist only from KitKat on, so older devices go
        // straight to the accelerometer helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerSensor()
        } else {
            registerLegacyListener()
        }
    }

    private fun saveHistory() {
        // checkDate may reload history first, so a date change is applied before the record is
        // written.
        checkDate()
        if (stepHistory.isNullOrEmpty()) {
            // If stepHistory is null, this add is skipped by the safe call and only null is
            // serialized.
            stepHistory?.add(StepEntity(currentDate, todaySteps, rawSteps))
        } else {
            (if (stepHistory == null) null else stepHistory!!.last())?.let {
                // The last record is updated in place when it has today's date; otherwise a new
                // record is appended, so there is one record per formatted date.
                if (it.date == currentDate) {
                    it.date = currentDate
                    it.step = todaySteps
                    it.totalStep = rawSteps
                } else stepHistory?.add(
                    StepEntity(currentDate, todaySteps, rawSteps)
                )
            }
        }
        // The whole list is serialized and stored on every save.
        val historyJsonList = Gson().toJson(stepHistory)
        StepLogger.logEvent(historyJsonList)
        PrefsStore.getInstance(this)
            .putString(storageKey, historyJsonList)
    }

    private fun getCurrentDate(): String {
        return formatDate(System.currentTimeMillis())
    }

    private fun formatDate(now: Long): String {
        return historyDateFormat.format(now)
    }

    private fun parseHistory(json: String): MutableList<StepEntity> {
        // TypeToken.getParameterized builds the List<StepEntity> type, so Gson creates StepEntity
        // objects instead of generic maps.
        return Gson().fromJson(
            json, TypeToken.getParameterized(
                MutableList::class.java, StepEntity::class.java
            ).type
        )
    }

    /**
     * Logs and returns the in-memory count, without reading storage.
     */
    fun getStepCount() = kotlin.run {
        StepLogger.logEvent(W8AfRX5.W8AfRX5("") + todaySteps)
        todaySteps
    }

    private fun loadHistory() {
        // currentDate is refreshed first; checkDate compares against it to detect the next change.
        currentDate = getCurrentDate()
        val historyJsonList = PrefsStore.getInstance(this)
            .getString(storageKey, "")
        // An empty stored value, or one equal to the fixed string, starts a fresh empty list.
        if (historyJsonList.isNullOrEmpty() || historyJsonList == W8AfRX5.W8AfRX5("")) {
            stepHistory = ArrayList()
            todaySteps = 0
        } else {
            stepHistory = parseHistory(historyJsonList)
            StepLogger.logEvent(W8AfRX5.W8AfRX5("") + stepHistory)
            if (stepHistory.isNullOrEmpty()) {
                todaySteps = 0
            } else {
                // Only a last record dated today restores its step count; any older last record
                // starts the day at 0.
                if (stepHistory?.last()?.date == currentDate) {
                    todaySteps = stepHistory?.last()?.step ?: 0
                } else {
                    todaySteps = 0
                }
            }
        }
        // This keeps the accelerometer helper, when present, in line with the reloaded count.
        stepCounter?.setStepCount(todaySteps)
        stepCallback?.onStepChanged(todaySteps)
    }

    private fun checkDate() {
        // History is reloaded when dateFormat's output equals the fixed string or the formatted
        // date has moved on.
        if (W8AfRX5.W8AfRX5("") == dateFormat.format(Date()) || currentDate != getCurrentDate()) {
            loadHistory()
        }
    }

    /**
     * Bound clients cast the IBinder to LocalBinder and call getService to reach this instance
     * directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): StepService {
            return this@StepService
        }
    }

    private fun restartSaveTimer() {
        if (saveTimer == null) {
            saveTimer = StepTimer()
        }
        // Cancelling and then starting restarts the full five seconds, so steady walking keeps
        // postponing the save.
        saveTimer?.cancel()
        saveTimer?.start()
    }

    /**
     * Runs for 5000 ms with 1000 ms ticks; only onFinish acts.
     */
    inner class StepTimer : CountDownTimer(5000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            saveHistory()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY
    }
}
