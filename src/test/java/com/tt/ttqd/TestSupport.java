package com.tt.ttqd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.LoginInfo;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.utils.SPreferencesUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.api.ApiServer;

/** Shared test plumbing: the API stand-in, a logged-in user, and waiting for replies. */
public final class TestSupport {
    private static ApiServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();

    private TestSupport() {
    }

    /** Starts the API stand-in once per JVM and points the app at it. */
    public static synchronized ApiServer startServer() {
        // ButterKnife's click debounce is static and re-enabled by a posted task: a click that an
        // earlier test left pending would swallow this test's first click.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Replies to an earlier test's requests must not reach this test's screens: let them
        // arrive, then drop what they posted to the main looper.
        try {
            java.lang.reflect.Field main = com.lzy.okgo.request.base.Request.class.getDeclaredField("MAIN");
            main.setAccessible(true);
            long end = System.currentTimeMillis() + 5_000;
            while (calls().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            ((android.os.Handler) main.get(null)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("tt.api.base", server.baseUrl());
        }
        return server;
    }

    /** The app's requests (the OkGo stand-in's client). */
    private static okhttp3.Dispatcher calls() {
        try {
            java.lang.reflect.Field client = com.lzy.okgo.request.base.Request.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets every request in flight, and those its reply starts, answer and reach the screens. */
    public static void settle() {
        do {
            waitUntil(() -> calls().runningCallsCount() == 0);
            idle();
        } while (calls().runningCallsCount() > 0);
    }

    /** Logs in through the API as LoginActivity does and stores what it stores. */
    public static void loginAs(String mobile) {
        startServer();
        Map<String, Object> sms = new HashMap<>();
        sms.put("mobile", mobile);
        sms.put("type", "1");
        post("vcode/sms", sms, null);
        Map<String, Object> login = new HashMap<>();
        login.put("account", mobile);
        login.put("vcode", server.smsCode(mobile));
        login.put("type", "1");
        BaseData<LoginInfo> loginInfo = new Gson().fromJson(post("customer/login", login, null),
                new TypeToken<BaseData<LoginInfo>>() {}.getType());
        SPreferencesUtil sp = SPreferencesUtil.getInstance();
        sp.setToken(loginInfo.getData().getJwt());
        sp.setUid(loginInfo.getData().getUser_id());
        sp.setTelephone(loginInfo.getData().getMobile());
        Map<String, Object> info = new HashMap<>();
        info.put("user_id", sp.getUid());
        BaseData<Userinfo> userinfo = new Gson().fromJson(post("customer/info", info, sp.getToken()),
                new TypeToken<BaseData<Userinfo>>() {}.getType());
        sp.setVerifyStatus(userinfo.getData().getAdvanced_kyc_status());
        sp.setVerifyCity(userinfo.getData().getKyc_city());
        sp.setAgree(true);
    }

    private static String post(String path, Map<String, Object> body, String token) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "/api/mobile/" + path)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(body)));
        if (token != null) {
            request.header("Json-Web-Token", token);
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its delayed tasks) for the given time. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run and the network answer until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock, e.g. past a postDelayed. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The rows of a list shown by the adapter library. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The text of the list's empty footer, or null without a footer. */
    public static String footerText(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        return adapter.hasFooterLayout() ? text(adapter.getFooterLayout(), R.id.title_text) : null;
    }

    /** Lays the whole list out at once, so every row has its view. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 40000);
    }

    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(100);
    }

    /** What a finished pull-down does: the spinner shows and the layout's listener runs. */
    public static void pullToRefresh(View refresh) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout) refresh).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
